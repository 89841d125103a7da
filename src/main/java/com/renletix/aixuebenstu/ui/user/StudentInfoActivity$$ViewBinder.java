/*
 * Connects StudentInfoActivity's view fields and its row clicks to the inflated layout. bind looks
 * up each view id in the source, checks that the view exists and has the field's type, and stores
 * it on the target. Text and icon views only become fields. The save row becomes both a field and
 * a click source, and the other rows only get listeners. Every listener forwards to the target's
 * single onClick, which tells rows apart by view id. unbind sets every bound field back to null,
 * so the activity can use these fields only between bind and unbind.
 */
package com.renletix.aixuebenstu.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * Typed on T so the same binder works for StudentInfoActivity and any subclass of it. It writes
 * the target's package-private fields directly, which is why it must live in the same package as
 * the activity.
 */
public class StudentInfoActivity$$ViewBinder<T extends StudentInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views are looked up, and source is the object it searches. The single local
   * view is reused for every lookup. Each anonymous listener captures the final target, so the
   * target must stay the same object for as long as the views hold those listeners.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the result of the latest lookup only. Each pair of lines overwrites it before use, so
    // nothing carries over from one id to the next.
    View view;
    // findRequiredView fails with an exception that quotes the given description when the id is
    // absent. A layout missing any id below therefore stops binding at that point instead of
    // leaving a null field behind.
    view = (View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    // castView checks the found view against TextView and reports the same description on a
    // mismatch. The text in quotes must name the real field, or error messages point at the wrong
    // member.
    target.tvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = (View) finder.findRequiredView(source, R.id.tvStudentNumber, "field 'tvStudentNumber'");
    target.tvStudentNumber = (TextView) finder.castView(view, R.id.tvStudentNumber, "field 'tvStudentNumber'");
    view = (View) finder.findRequiredView(source, R.id.tvFormerName, "field 'tvFormerName'");
    target.tvFormerName = (TextView) finder.castView(view, R.id.tvFormerName, "field 'tvFormerName'");
    // Icon views come in pairs with their text views. Whether an icon is shown is decided later by
    // the activity from the loaded data, not here.
    view = (View) finder.findRequiredView(source, R.id.imgFormerName, "field 'imgFormerName'");
    target.imgFormerName = (ImageView) finder.castView(view, R.id.imgFormerName, "field 'imgFormerName'");
    view = (View) finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = (TextView) finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view = (View) finder.findRequiredView(source, R.id.imgSex, "field 'imgSex'");
    target.imgSex = (ImageView) finder.castView(view, R.id.imgSex, "field 'imgSex'");
    view = (View) finder.findRequiredView(source, R.id.tvNation, "field 'tvNation'");
    target.tvNation = (TextView) finder.castView(view, R.id.tvNation, "field 'tvNation'");
    view = (View) finder.findRequiredView(source, R.id.imgNation, "field 'imgNation'");
    target.imgNation = (ImageView) finder.castView(view, R.id.imgNation, "field 'imgNation'");
    view = (View) finder.findRequiredView(source, R.id.tvOrigin, "field 'tvOrigin'");
    target.tvOrigin = (TextView) finder.castView(view, R.id.tvOrigin, "field 'tvOrigin'");
    view = (View) finder.findRequiredView(source, R.id.imgOrigin, "field 'imgOrigin'");
    target.imgOrigin = (ImageView) finder.castView(view, R.id.imgOrigin, "field 'imgOrigin'");
    view = (View) finder.findRequiredView(source, R.id.tvBirthDay, "field 'tvBirthDay'");
    target.tvBirthDay = (TextView) finder.castView(view, R.id.tvBirthDay, "field 'tvBirthDay'");
    view = (View) finder.findRequiredView(source, R.id.imgBirthDay, "field 'imgBirthDay'");
    target.imgBirthDay = (ImageView) finder.castView(view, R.id.imgBirthDay, "field 'imgBirthDay'");
    view = (View) finder.findRequiredView(source, R.id.tvHomeAddress, "field 'tvHomeAddress'");
    target.tvHomeAddress = (TextView) finder.castView(view, R.id.tvHomeAddress, "field 'tvHomeAddress'");
    view = (View) finder.findRequiredView(source, R.id.imgHomeAddress, "field 'imgHomeAddress'");
    target.imgHomeAddress = (ImageView) finder.castView(view, R.id.imgHomeAddress, "field 'imgHomeAddress'");
    // Binding runs strictly top to bottom. If this lookup fails, the fields already assigned above
    // stay set and every later one stays unassigned.
    view = (View) finder.findRequiredView(source, R.id.tvIdentificationNumber, "field 'tvIdentificationNumber'");
    target.tvIdentificationNumber = (TextView) finder.castView(view, R.id.tvIdentificationNumber, "field 'tvIdentificationNumber'");
    view = (View) finder.findRequiredView(source, R.id.imgIdentificationNumber, "field 'imgIdentificationNumber'");
    target.imgIdentificationNumber = (ImageView) finder.castView(view, R.id.imgIdentificationNumber, "field 'imgIdentificationNumber'");
    view = (View) finder.findRequiredView(source, R.id.tvPostCode, "field 'tvPostCode'");
    target.tvPostCode = (TextView) finder.castView(view, R.id.tvPostCode, "field 'tvPostCode'");
    view = (View) finder.findRequiredView(source, R.id.imgPostCode, "field 'imgPostCode'");
    target.imgPostCode = (ImageView) finder.castView(view, R.id.imgPostCode, "field 'imgPostCode'");
    view = (View) finder.findRequiredView(source, R.id.tvClub, "field 'tvClub'");
    target.tvClub = (TextView) finder.castView(view, R.id.tvClub, "field 'tvClub'");
    view = (View) finder.findRequiredView(source, R.id.imgClub, "field 'imgClub'");
    target.imgClub = (ImageView) finder.castView(view, R.id.imgClub, "field 'imgClub'");
    view = (View) finder.findRequiredView(source, R.id.tvDistrict, "field 'tvDistrict'");
    target.tvDistrict = (TextView) finder.castView(view, R.id.tvDistrict, "field 'tvDistrict'");
    view = (View) finder.findRequiredView(source, R.id.imgDistrict, "field 'imgDistrict'");
    target.imgDistrict = (ImageView) finder.castView(view, R.id.imgDistrict, "field 'imgDistrict'");
    view = (View) finder.findRequiredView(source, R.id.tvStreet, "field 'tvStreet'");
    target.tvStreet = (TextView) finder.castView(view, R.id.tvStreet, "field 'tvStreet'");
    view = (View) finder.findRequiredView(source, R.id.imgStreet, "field 'imgStreet'");
    target.imgStreet = (ImageView) finder.castView(view, R.id.imgStreet, "field 'imgStreet'");
    view = (View) finder.findRequiredView(source, R.id.tvFatherName, "field 'tvFatherName'");
    target.tvFatherName = (TextView) finder.castView(view, R.id.tvFatherName, "field 'tvFatherName'");
    view = (View) finder.findRequiredView(source, R.id.imgFatherName, "field 'imgFatherName'");
    target.imgFatherName = (ImageView) finder.castView(view, R.id.imgFatherName, "field 'imgFatherName'");
    view = (View) finder.findRequiredView(source, R.id.tvFatherCompany, "field 'tvFatherCompany'");
    target.tvFatherCompany = (TextView) finder.castView(view, R.id.tvFatherCompany, "field 'tvFatherCompany'");
    view = (View) finder.findRequiredView(source, R.id.imgFatherCompany, "field 'imgFatherCompany'");
    target.imgFatherCompany = (ImageView) finder.castView(view, R.id.imgFatherCompany, "field 'imgFatherCompany'");
    view = (View) finder.findRequiredView(source, R.id.tvFatherPhone, "field 'tvFatherPhone'");
    target.tvFatherPhone = (TextView) finder.castView(view, R.id.tvFatherPhone, "field 'tvFatherPhone'");
    view = (View) finder.findRequiredView(source, R.id.imgFatherPhone, "field 'imgFatherPhone'");
    target.imgFatherPhone = (ImageView) finder.castView(view, R.id.imgFatherPhone, "field 'imgFatherPhone'");
    view = (View) finder.findRequiredView(source, R.id.tvMotherName, "field 'tvMotherName'");
    target.tvMotherName = (TextView) finder.castView(view, R.id.tvMotherName, "field 'tvMotherName'");
    view = (View) finder.findRequiredView(source, R.id.imgMotherName, "field 'imgMotherName'");
    target.imgMotherName = (ImageView) finder.castView(view, R.id.imgMotherName, "field 'imgMotherName'");
    view = (View) finder.findRequiredView(source, R.id.tvMotherCompany, "field 'tvMotherCompany'");
    target.tvMotherCompany = (TextView) finder.castView(view, R.id.tvMotherCompany, "field 'tvMotherCompany'");
    view = (View) finder.findRequiredView(source, R.id.imgMotherCompany, "field 'imgMotherCompany'");
    target.imgMotherCompany = (ImageView) finder.castView(view, R.id.imgMotherCompany, "field 'imgMotherCompany'");
    view = (View) finder.findRequiredView(source, R.id.tvMotherPhone, "field 'tvMotherPhone'");
    target.tvMotherPhone = (TextView) finder.castView(view, R.id.tvMotherPhone, "field 'tvMotherPhone'");
    view = (View) finder.findRequiredView(source, R.id.imgMotherPhone, "field 'imgMotherPhone'");
    target.imgMotherPhone = (ImageView) finder.castView(view, R.id.imgMotherPhone, "field 'imgMotherPhone'");
    // The description names both the field and onClick because this one view is stored and also
    // made clickable. Every other row below is looked up only so a listener can be attached.
    view = (View) finder.findRequiredView(source, R.id.llSave, "field 'llSave' and method 'onClick'");
    target.llSave = (LinearLayout) finder.castView(view, R.id.llSave, "field 'llSave'");
    // DebouncingOnClickListener lets the first click through and drops further clicks until the
    // main thread runs its re-enable step. A quick double tap on save therefore reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All rows share target.onClick. The view v passed in carries the id that the activity's
        // switch uses to choose the action.
        target.onClick(v);
      }
    });
    // No field is stored for this row, so the activity cannot reach this view by name. Only the
    // click is wired.
    view = (View) finder.findRequiredView(source, R.id.llFormerName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llSex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The order of these lookups follows the layout rows and does not change behaviour. A missing
    // id anywhere still aborts the remaining bindings, including the listeners after it.
    view = (View) finder.findRequiredView(source, R.id.llNation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llOrigin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llBirthDay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llHomeAddress, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llIdentificationNumber, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The post code row is wired like every other row. Whether a click here does anything is
    // decided by the activity's edit check, not by the binder.
    view = (View) finder.findRequiredView(source, R.id.llPostCode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llClub, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llDistrict, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llStreet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The parent rows bind the same way as the student rows. Each has its own id and reuses the
    // shared handler.
    view = (View) finder.findRequiredView(source, R.id.llFatherName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llFatherCompany, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llFatherPhone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llMotherName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llMotherCompany, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last listener. tvUserName and tvStudentNumber get no row listener at all, so
    // tapping them does nothing.
    view = (View) finder.findRequiredView(source, R.id.llMotherPhone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the fields that bind assigned. The listeners set on the views are not removed, and
   * the rows without a field have nothing to clear.
   */
  @Override public void unbind(T target) {
    // From here on every view field reads as null, so activity code that calls setText or
    // setVisibility must run between bind and unbind.
    target.tvUserName = null;
    target.tvStudentNumber = null;
    target.tvFormerName = null;
    target.imgFormerName = null;
    target.tvSex = null;
    target.imgSex = null;
    target.tvNation = null;
    target.imgNation = null;
    target.tvOrigin = null;
    target.imgOrigin = null;
    target.tvBirthDay = null;
    target.imgBirthDay = null;
    target.tvHomeAddress = null;
    target.imgHomeAddress = null;
    target.tvIdentificationNumber = null;
    target.imgIdentificationNumber = null;
    target.tvPostCode = null;
    target.imgPostCode = null;
    target.tvClub = null;
    target.imgClub = null;
    target.tvDistrict = null;
    target.imgDistrict = null;
    target.tvStreet = null;
    target.imgStreet = null;
    target.tvFatherName = null;
    target.imgFatherName = null;
    target.tvFatherCompany = null;
    target.imgFatherCompany = null;
    target.tvFatherPhone = null;
    target.imgFatherPhone = null;
    target.tvMotherName = null;
    target.imgMotherName = null;
    target.tvMotherCompany = null;
    target.imgMotherCompany = null;
    target.tvMotherPhone = null;
    target.imgMotherPhone = null;
    // llSave is cleared too because it is the one clickable row that bind kept as a field.
    target.llSave = null;
  }
}
