/*
 * Finds the twenty views ChoiceQuestionView needs in the inflated layout, casts each one to its
 * declared type and stores it in the matching field; unbind nulls all twenty. No click handlers
 * are attached here, because ChoiceQuestionView registers its own listeners after binding.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebenstu.R;

public class ChoiceQuestionView$$ViewBinder<T extends ChoiceQuestionView> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required, so a missing id stops binding with an error naming the field.
     * Every layout used by ChoiceQuestionView or a subclass must therefore define all of these
     * ids, including all eight option tiles even when a question has fewer options.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // tvNumber later shows the question number followed by a dot.
        view = (View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = (TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        // The option tiles tvA to tvH are bound unconditionally; ChoiceQuestionView later collects
        // them in this order and shows only as many as the question has options.
        view = (View) finder.findRequiredView(source, R.id.tvA, "field 'tvA'");
        target.tvA = (TextView) finder.castView(view, R.id.tvA, "field 'tvA'");
        view = (View) finder.findRequiredView(source, R.id.tvB, "field 'tvB'");
        target.tvB = (TextView) finder.castView(view, R.id.tvB, "field 'tvB'");
        view = (View) finder.findRequiredView(source, R.id.tvC, "field 'tvC'");
        target.tvC = (TextView) finder.castView(view, R.id.tvC, "field 'tvC'");
        view = (View) finder.findRequiredView(source, R.id.tvD, "field 'tvD'");
        target.tvD = (TextView) finder.castView(view, R.id.tvD, "field 'tvD'");
        view = (View) finder.findRequiredView(source, R.id.tvE, "field 'tvE'");
        target.tvE = (TextView) finder.castView(view, R.id.tvE, "field 'tvE'");
        view = (View) finder.findRequiredView(source, R.id.tvF, "field 'tvF'");
        target.tvF = (TextView) finder.castView(view, R.id.tvF, "field 'tvF'");
        view = (View) finder.findRequiredView(source, R.id.tvG, "field 'tvG'");
        target.tvG = (TextView) finder.castView(view, R.id.tvG, "field 'tvG'");
        view = (View) finder.findRequiredView(source, R.id.tvH, "field 'tvH'");
        target.tvH = (TextView) finder.castView(view, R.id.tvH, "field 'tvH'");
        view = (View) finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
        target.tvMsg = (TextView) finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
        view = (View) finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
        target.llFile = (LinearLayout) finder.castView(view, R.id.llFile, "field 'llFile'");
        // llAttachFile is the container whose child rows are counted and read back as the answer's
        // attachments.
        view = (View) finder.findRequiredView(source, R.id.llAttachFile, "field 'llAttachFile'");
        target.llAttachFile = (LinearLayout) finder.castView(view, R.id.llAttachFile, "field 'llAttachFile'");
        // The browse, picture and speak buttons get their listeners in
        // ChoiceQuestionView.initListener, which passes their clicks on to the question listener.
        view = (View) finder.findRequiredView(source, R.id.btnBrowser, "field 'btnBrowser'");
        target.btnBrowser = (Button) finder.castView(view, R.id.btnBrowser, "field 'btnBrowser'");
        view = (View) finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture'");
        target.btnPicture = (Button) finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
        view = (View) finder.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak'");
        target.btnSpeak = (Button) finder.castView(view, R.id.btnSpeak, "field 'btnSpeak'");
        view = (View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = (LinearLayout) finder.castView(view, R.id.llContent, "field 'llContent'");
        // imgContent comes from the subsampling scale image library, so the cast targets that
        // class rather than a plain ImageView.
        view = (View) finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
        target.imgContent = (SubsamplingScaleImageView) finder.castView(view, R.id.imgContent, "field 'imgContent'");
        // penFrame is the container that receives a pen view when pen input is in use.
        view = (View) finder.findRequiredView(source, R.id.penFrame, "field 'penFrame'");
        target.penFrame = (LinearLayout) finder.castView(view, R.id.penFrame, "field 'penFrame'");
        view = (View) finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'");
        target.llContentFile = (LinearLayout) finder.castView(view, R.id.llContentFile, "field 'llContentFile'");
        view = (View) finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'");
        target.imgContentFile = (ImageView) finder.castView(view, R.id.imgContentFile, "field 'imgContentFile'");
    }

    /**
     * After this runs, any call in the view that touches these fields throws a
     * NullPointerException, so unbind must come after the view's last use.
     */
    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.tvA = null;
        target.tvB = null;
        target.tvC = null;
        target.tvD = null;
        target.tvE = null;
        target.tvF = null;
        target.tvG = null;
        target.tvH = null;
        target.tvMsg = null;
        target.llFile = null;
        target.llAttachFile = null;
        target.btnBrowser = null;
        target.btnPicture = null;
        target.btnSpeak = null;
        target.llContent = null;
        target.imgContent = null;
        target.penFrame = null;
        target.llContentFile = null;
        target.imgContentFile = null;
    }
}
