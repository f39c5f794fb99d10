/*
 * Fills a ViewHolderEmail's two email-form fields by finding each view by id in source and casting
 * it to the field's type. RegisterFragment passes its email layout as source. reset sets both
 * fields back to null.
 */
package com.beltetec.reader.ui.fragment.login;

import android.view.View;

import butterknife.ButterKnife;

import com.beltetec.reader.zy.bb.R;

public class RegisterFragment$ViewHolderEmail$$ViewInjector<T extends RegisterFragment.ViewHolderEmail> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email_account, "field 'etEmailAccount'");
    target.etEmailAccount = finder.castView(view, R.id.et_email_account, "field 'etEmailAccount'");
    view = finder.findRequiredView(source, R.id.et_pass_word_email, "field 'etPassWordEmail'");
    target.etPassWordEmail = finder.castView(view, R.id.et_pass_word_email, "field 'etPassWordEmail'");
  }

  @Override public void reset(T target) {
    target.etEmailAccount = null;
    target.etPassWordEmail = null;
  }
}
