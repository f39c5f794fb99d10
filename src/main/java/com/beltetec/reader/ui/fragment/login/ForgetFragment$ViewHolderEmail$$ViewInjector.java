/*
 * Fills the email-account input of a ForgetFragment.ViewHolderEmail from the view passed as
 * source, throwing if that view lacks the id, and clears the field again on reset.
 */
package com.beltetec.reader.ui.fragment.login;

import android.view.View;

import butterknife.ButterKnife;

import com.andreabaccega.widget.FormEditText;
import com.beltetec.reader.zy.bb.R;

public class ForgetFragment$ViewHolderEmail$$ViewInjector<T extends ForgetFragment.ViewHolderEmail> implements ButterKnife
        .Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_email_account, "field 'etEmailAccount'");
        target.etEmailAccount = (FormEditText) finder.castView(view, R.id.et_email_account, "field 'etEmailAccount'");
    }

    @Override
    public void reset(T target) {
        target.etEmailAccount = null;
    }
}
