/*
 * Builds a title bar from an inflated layout with a back icon, a home button, a title and up to
 * two right-side action buttons. XML attributes set the title and the action texts and icons at
 * inflation. A supplied action text hides the home button and reveals the action container and
 * that action's row. Clicks on the back icon, home button and both action rows go to one handler,
 * which forwards them to the ITitleBar listener when one is set. The public show, hide and set
 * methods change visibility and text afterwards.
 */
package com.renletix.aixuebenstu.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.StringUtil;

public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private View root;
    protected ImageView mLeftIcon_IV;
    protected LinearLayout toHome;
    protected LinearLayout llAction;
    protected LinearLayout llAction2;
    protected LinearLayout action;
    protected TextView mTitle_TV;
    protected ImageView action_IV;
    protected TextView action_TV;
    protected ImageView action_IV2;
    protected TextView action_TV2;
    /**
     * Receives click callbacks; stays null until setTitlebarListener is called, and while it is
     * null every click is dropped.
     */
    protected ITitleBar mITitleBar;


    public TitleBar(Context context) {
        super(context);
        init(null, 0);
    }

    public TitleBar(Context context,
                    AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public TitleBar(Context context,
                    AttributeSet attrs,
                    int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Runs from each constructor after super, so every child view is found before any public
     * setter can use it.
     */
    public void init(AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.TitleBar, defStyle, 0);
        root = inflate(getContext(), R.layout.widget_titlebar, this);

        mLeftIcon_IV = (ImageView) findViewById(R.id.titlebar_lefticon);
        mTitle_TV = (TextView) findViewById(R.id.titlebar_title);
        toHome = (LinearLayout) findViewById(R.id.titlebar_home);
        action = (LinearLayout) findViewById(R.id.titlebar_action);
        llAction = (LinearLayout) findViewById(R.id.llAction);
        action_IV = (ImageView) findViewById(R.id.titlebar_action_iv);
        action_TV = (TextView) findViewById(R.id.titlebar_action_tv);
        llAction2 = (LinearLayout) findViewById(R.id.llAction2);
        action_IV2 = (ImageView) findViewById(R.id.titlebar_action_iv2);
        action_TV2 = (TextView) findViewById(R.id.titlebar_action_tv2);
        // Indices into R.styleable.TitleBar
        String title = typedArray.getString(4);
        String actionText = typedArray.getString(0);
        Drawable drawaction = typedArray.getDrawable(2);
        String actionText2 = typedArray.getString(1);
        Drawable drawaction2 = typedArray.getDrawable(3);

        // An empty or missing title attribute leaves the layout's own title text in place.
        if (!StringUtil.isEmpty(title))
            mTitle_TV.setText(title);
        // An action text switches the bar from home-button mode to action mode. The icon is
        // applied only together with its text, so an icon attribute given alone has no effect.
        if (StringUtil.isNotEmpty(actionText)) {
            toHome.setVisibility(GONE);
            action.setVisibility(VISIBLE);
            llAction.setVisibility(VISIBLE);
            action_TV.setText(actionText);
            if (drawaction != null)
                action_IV.setImageDrawable(drawaction);
        }
        // The second action follows the same rule. Either text alone is enough to hide the home
        // button, since both blocks hide it.
        if (StringUtil.isNotEmpty(actionText2)) {
            toHome.setVisibility(GONE);
            action.setVisibility(VISIBLE);
            llAction2.setVisibility(VISIBLE);
            action_TV2.setText(actionText2);
            if (drawaction2 != null)
                action_IV2.setImageDrawable(drawaction2);
        }
        mLeftIcon_IV.setOnClickListener(this);
        toHome.setOnClickListener(this);
        llAction.setOnClickListener(this);
        llAction2.setOnClickListener(this);
    }

    public void setTitlebarListener(ITitleBar iTitleBar) {
        mITitleBar = iTitleBar;
    }

    @Override
    public void onClick(View v) {
        if (mITitleBar == null) {
            return;
        }
        // Dispatches on view id; the four ids match the four views registered in init, and any
        // other id falls through.
        switch (v.getId()) {
            case R.id.titlebar_lefticon:
                mITitleBar.onLeftClicked();
                break;
            case R.id.titlebar_home:
                mITitleBar.onToHomeClicked();
                break;
            case R.id.llAction:
                mITitleBar.onActionClicked();
                break;
            case R.id.llAction2:
                mITitleBar.onAction2Clicked();
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏返回按钮
     */
    public void hiddenLeftIcon() {
        mLeftIcon_IV.setVisibility(GONE);
    }

    /**
     * 隐藏返回首页按钮
     */
    public void hiddenToHomeView() {
        toHome.setVisibility(GONE);
    }

    /**
     * 显示返回按钮
     */
    public void showLeftIcon() {
        mLeftIcon_IV.setVisibility(VISIBLE);
    }

    /**
     * 显示返回首页按钮
     */
    public void showToHomeView() {
        toHome.setVisibility(VISIBLE);
    }

    /**
     * 隐藏标题
     */
    public void hiddenTitle() {
        mTitle_TV.setVisibility(GONE);
    }

    /**
     * 设置标题内容
     */
    public void setTitle(String text) {
        mTitle_TV.setText(text);
    }

    public void setTitle(CharSequence text) {
        mTitle_TV.setText(text);
    }

    /**
     * Toggles both the shared action container and the first action row; unlike setAction2Visible,
     * hiding through this method also sets the container to GONE.
     */
    public void setActionVisible(int vis) {
        action.setVisibility(vis);
        llAction.setVisibility(vis);
    }

    /**
     * 设置标题栏右侧内容
     */
    public void setAction(String text) {
        // Showing the text also makes the first action visible, but unlike the attribute path in
        // init it leaves the home button as it is.
        action_TV.setText(text);
        setActionVisible(VISIBLE);
    }

    /**
     * Changes only the second row's own visibility and leaves the shared container untouched.
     */
    public void setAction2Visible(int vis) {
        llAction2.setVisibility(vis);
    }

    public void setAction2(String text) {
        action_TV2.setText(text);
        // The container is shown here because setAction2Visible leaves it alone.
        action.setVisibility(VISIBLE);
        setAction2Visible(VISIBLE);
    }

    /**
     * 获取Title TV
     */
    public TextView getTitleView() {
        return mTitle_TV;
    }
}
