/*
 * Looks up each view that BlankFillingView declares with @Bind in an inflated layout and stores it
 * in the matching field, then sets those same fields to null on unbind. ButterKnife.bind(this,
 * view) in BlankFillingView.initView picks this binder by the target's type and calls bind with
 * the inflated view as source. The Finder does both the lookup and the cast. Every lookup is a
 * required one, so the layout must contain all 45 ids, each with a compatible view type. bind and
 * unbind cover the same set of fields, so adding a @Bind field means adding a line to both.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanmerex.mathkeyboard.widget.JLatexMathChangeView;
import com.renletix.aixuebenstu.R;

/**
 * The type parameter lets the same binder fill a subclass of BlankFillingView. The fields are
 * protected and in the same package, so they are assigned directly rather than through setters.
 */
public class BlankFillingView$$ViewBinder<T extends BlankFillingView> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines is a lookup followed by a cast. findRequiredView throws an exception
     * naming the field when the id is absent from source, and castView throws a similar one when
     * the view found is not of the field's declared type, so a mismatched layout fails during
     * binding.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for every lookup; only the cast result is kept in the target.
        View view;
        // The question number label is bound first; order does not matter, because each lookup is
        // independent of the others.
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        // All eight numbered answer inputs are bound even though BlankFillingView shows only as
        // many as the question has blanks, so the layout must declare all eight.
        view = finder.findRequiredView(source, R.id.etResult, "field 'etResult'");
        target.etResult = finder.castView(view, R.id.etResult, "field 'etResult'");
        view = finder.findRequiredView(source, R.id.etResult2, "field 'etResult2'");
        target.etResult2 = finder.castView(view, R.id.etResult2, "field 'etResult2'");
        view = finder.findRequiredView(source, R.id.etResult3, "field 'etResult3'");
        target.etResult3 = finder.castView(view, R.id.etResult3, "field 'etResult3'");
        view = finder.findRequiredView(source, R.id.etResult4, "field 'etResult4'");
        target.etResult4 = finder.castView(view, R.id.etResult4, "field 'etResult4'");
        view = finder.findRequiredView(source, R.id.etResult5, "field 'etResult5'");
        target.etResult5 = finder.castView(view, R.id.etResult5, "field 'etResult5'");
        view = finder.findRequiredView(source, R.id.etResult6, "field 'etResult6'");
        target.etResult6 = finder.castView(view, R.id.etResult6, "field 'etResult6'");
        view = finder.findRequiredView(source, R.id.etResult7, "field 'etResult7'");
        target.etResult7 = finder.castView(view, R.id.etResult7, "field 'etResult7'");
        view = finder.findRequiredView(source, R.id.etResult8, "field 'etResult8'");
        target.etResult8 = finder.castView(view, R.id.etResult8, "field 'etResult8'");
        // Both answer areas are bound in every case; BlankFillingView hides one of them depending
        // on its showMathKeyboard flag.
        view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
        target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
        view = finder.findRequiredView(source, R.id.llLatex, "field 'llLatex'");
        target.llLatex = finder.castView(view, R.id.llLatex, "field 'llLatex'");
        // The formula views, their clear icons and their containers are bound in three runs of
        // eight. BlankFillingView pairs them by their numeric suffix, so the nth view, icon and
        // container belong to the same blank.
        view = finder.findRequiredView(source, R.id.jlmvResult, "field 'jlmvResult'");
        target.jlmvResult = finder.castView(view, R.id.jlmvResult, "field 'jlmvResult'");
        view = finder.findRequiredView(source, R.id.jlmvResult2, "field 'jlmvResult2'");
        target.jlmvResult2 = finder.castView(view, R.id.jlmvResult2, "field 'jlmvResult2'");
        view = finder.findRequiredView(source, R.id.jlmvResult3, "field 'jlmvResult3'");
        target.jlmvResult3 = finder.castView(view, R.id.jlmvResult3, "field 'jlmvResult3'");
        view = finder.findRequiredView(source, R.id.jlmvResult4, "field 'jlmvResult4'");
        target.jlmvResult4 = finder.castView(view, R.id.jlmvResult4, "field 'jlmvResult4'");
        view = finder.findRequiredView(source, R.id.jlmvResult5, "field 'jlmvResult5'");
        target.jlmvResult5 = finder.castView(view, R.id.jlmvResult5, "field 'jlmvResult5'");
        view = finder.findRequiredView(source, R.id.jlmvResult6, "field 'jlmvResult6'");
        target.jlmvResult6 = finder.castView(view, R.id.jlmvResult6, "field 'jlmvResult6'");
        view = finder.findRequiredView(source, R.id.jlmvResult7, "field 'jlmvResult7'");
        target.jlmvResult7 = finder.castView(view, R.id.jlmvResult7, "field 'jlmvResult7'");
        view = finder.findRequiredView(source, R.id.jlmvResult8, "field 'jlmvResult8'");
        target.jlmvResult8 = finder.castView(view, R.id.jlmvResult8, "field 'jlmvResult8'");
        view = finder.findRequiredView(source, R.id.imgClear, "field 'imgClear'");
        target.imgClear = finder.castView(view, R.id.imgClear, "field 'imgClear'");
        view = finder.findRequiredView(source, R.id.imgClear2, "field 'imgClear2'");
        target.imgClear2 = finder.castView(view, R.id.imgClear2, "field 'imgClear2'");
        view = finder.findRequiredView(source, R.id.imgClear3, "field 'imgClear3'");
        target.imgClear3 = finder.castView(view, R.id.imgClear3, "field 'imgClear3'");
        view = finder.findRequiredView(source, R.id.imgClear4, "field 'imgClear4'");
        target.imgClear4 = finder.castView(view, R.id.imgClear4, "field 'imgClear4'");
        view = finder.findRequiredView(source, R.id.imgClear5, "field 'imgClear5'");
        target.imgClear5 = finder.castView(view, R.id.imgClear5, "field 'imgClear5'");
        view = finder.findRequiredView(source, R.id.imgClear6, "field 'imgClear6'");
        target.imgClear6 = finder.castView(view, R.id.imgClear6, "field 'imgClear6'");
        view = finder.findRequiredView(source, R.id.imgClear7, "field 'imgClear7'");
        target.imgClear7 = finder.castView(view, R.id.imgClear7, "field 'imgClear7'");
        view = finder.findRequiredView(source, R.id.imgClear8, "field 'imgClear8'");
        target.imgClear8 = finder.castView(view, R.id.imgClear8, "field 'imgClear8'");
        view = finder.findRequiredView(source, R.id.llLatexContainer, "field 'llLatexContainer'");
        target.llLatexContainer = finder.castView(view, R.id.llLatexContainer, "field 'llLatexContainer'");
        view = finder.findRequiredView(source, R.id.llLatexContainer2, "field 'llLatexContainer2'");
        target.llLatexContainer2 = finder.castView(view, R.id.llLatexContainer2, "field 'llLatexContainer2'");
        view = finder.findRequiredView(source, R.id.llLatexContainer3, "field 'llLatexContainer3'");
        target.llLatexContainer3 = finder.castView(view, R.id.llLatexContainer3, "field 'llLatexContainer3'");
        view = finder.findRequiredView(source, R.id.llLatexContainer4, "field 'llLatexContainer4'");
        target.llLatexContainer4 = finder.castView(view, R.id.llLatexContainer4, "field 'llLatexContainer4'");
        view = finder.findRequiredView(source, R.id.llLatexContainer5, "field 'llLatexContainer5'");
        target.llLatexContainer5 = finder.castView(view, R.id.llLatexContainer5, "field 'llLatexContainer5'");
        view = finder.findRequiredView(source, R.id.llLatexContainer6, "field 'llLatexContainer6'");
        target.llLatexContainer6 = finder.castView(view, R.id.llLatexContainer6, "field 'llLatexContainer6'");
        view = finder.findRequiredView(source, R.id.llLatexContainer7, "field 'llLatexContainer7'");
        target.llLatexContainer7 = finder.castView(view, R.id.llLatexContainer7, "field 'llLatexContainer7'");
        view = finder.findRequiredView(source, R.id.llLatexContainer8, "field 'llLatexContainer8'");
        target.llLatexContainer8 = finder.castView(view, R.id.llLatexContainer8, "field 'llLatexContainer8'");
        view = finder.findRequiredView(source, R.id.llAnswer, "field 'llAnswer'");
        target.llAnswer = finder.castView(view, R.id.llAnswer, "field 'llAnswer'");
        // llAttachFile is bound as a container; BlankFillingView later adds attachment views to it
        // as children.
        view = finder.findRequiredView(source, R.id.llAttachFile, "field 'llAttachFile'");
        target.llAttachFile = finder.castView(view, R.id.llAttachFile, "field 'llAttachFile'");
        // These buttons are bound whether or not they end up shown. BlankFillingView sets their
        // visibility and makes itself their click listener.
        view = finder.findRequiredView(source, R.id.btnBrowser, "field 'btnBrowser'");
        target.btnBrowser = finder.castView(view, R.id.btnBrowser, "field 'btnBrowser'");
        view = finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture'");
        target.btnPicture = finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
        view = finder.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak'");
        target.btnSpeak = finder.castView(view, R.id.btnSpeak, "field 'btnSpeak'");
        view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
        // imgContent must be a SubsamplingScaleImageView or a subclass of it, or castView fails.
        view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
        target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
        // penFrame is bound here but only filled at run time, when setPenView adds a PenView into
        // it.
        view = finder.findRequiredView(source, R.id.penFrame, "field 'penFrame'");
        target.penFrame = finder.castView(view, R.id.penFrame, "field 'penFrame'");
        view = finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'");
        target.llContentFile = finder.castView(view, R.id.llContentFile, "field 'llContentFile'");
        view = finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'");
        target.imgContentFile = finder.castView(view, R.id.imgContentFile, "field 'imgContentFile'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the target stops holding references
     * to the views. The views themselves and any listeners set on them are left untouched.
     */
    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.etResult = null;
        target.etResult2 = null;
        target.etResult3 = null;
        target.etResult4 = null;
        target.etResult5 = null;
        target.etResult6 = null;
        target.etResult7 = null;
        target.etResult8 = null;
        target.llEdit = null;
        target.llLatex = null;
        target.jlmvResult = null;
        target.jlmvResult2 = null;
        target.jlmvResult3 = null;
        target.jlmvResult4 = null;
        target.jlmvResult5 = null;
        target.jlmvResult6 = null;
        target.jlmvResult7 = null;
        target.jlmvResult8 = null;
        target.imgClear = null;
        target.imgClear2 = null;
        target.imgClear3 = null;
        target.imgClear4 = null;
        target.imgClear5 = null;
        target.imgClear6 = null;
        target.imgClear7 = null;
        target.imgClear8 = null;
        target.llLatexContainer = null;
        target.llLatexContainer2 = null;
        target.llLatexContainer3 = null;
        target.llLatexContainer4 = null;
        target.llLatexContainer5 = null;
        target.llLatexContainer6 = null;
        target.llLatexContainer7 = null;
        target.llLatexContainer8 = null;
        target.llAnswer = null;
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
