/*
 * Binds the six certificate views of a CertificateOfMeritAdapter.ViewHolder by resource id, and
 * clears them again on unbind. bind is reached through ButterKnife.bind in the holder's
 * constructor.
 */
package com.renletix.aixuebenstu.timchat.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renletix.aixuebenstu.R;

public class CertificateOfMeritAdapter$ViewHolder$$ViewBinder<T extends CertificateOfMeritAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the inflated layout lacks the
    // id. This applies to every view here, so each of the three certificate layouts must define
    // all six ids.
    view = finder.findRequiredView(source, R.id.ivCer, "field 'ivCer'");
    target.ivCer = finder.castView(view, R.id.ivCer, "field 'ivCer'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvOrg, "field 'tvOrg'");
    target.tvOrg = finder.castView(view, R.id.tvOrg, "field 'tvOrg'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
  }

  @Override
  public void unbind(T target) {
    // Sets each bound field back to null so the holder no longer refers to the views.
    target.ivCer = null;
    target.tvTitle = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.tvOrg = null;
    target.tvDate = null;
  }
}
