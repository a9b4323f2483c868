/*
 * Keeps the login screen's views and a LoginViewModel in step in both directions. Changes reach
 * the binding by three routes: setViewModel, the errorMessage callback, and LiveData observers on
 * email and password. Each route sets a bit in mDirtyFlags and asks for a rebind, and
 * executeBindings later clears the bits and rewrites all three texts. Typing flows back through
 * InverseText into the view model's LiveData, which triggers another rebind, so equality checks on
 * both sides stop the loop. The bound view model is swapped only inside executeBindings, so
 * listeners follow the latest setViewModel call.
 */
package app.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.login2.LoginViewModel;

import kr.co.jallavo.R;

/**
 * Binding for activity_login: the login form and the links around it. The e-mail and password
 * inputs write viewModel.email/password and show them back, the auto-login box calls
 * setAutoLogin, the login button calls login(), and errorText shows viewModel.errorMessage.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so slots
     * run 0 to 9 and the array size passed below is 10.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.btnJoin, 2);
        sViewsWithIds.put(R.id.btnFindId, 3);
        sViewsWithIds.put(R.id.btnFindPw, 4);
        sViewsWithIds.put(R.id.inputEmail, 5);
        sViewsWithIds.put(R.id.inputPassword, 6);
        sViewsWithIds.put(R.id.checkAutoLogin, 7);
        sViewsWithIds.put(R.id.btnLogin, 8);
        sViewsWithIds.put(R.id.errorText, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final TextView btnJoin;
    @NonNull
    public final TextView btnFindId;
    @NonNull
    public final TextView btnFindPw;
    @NonNull
    public final EditText inputEmail;
    @NonNull
    public final EditText inputPassword;
    @NonNull
    public final CheckBox checkAutoLogin;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final TextView errorText;

    // variables
    @Nullable
    protected Object mViewModel;

    /**
     * Bits: 0x1 view model set, 0x2 full invalidate, 0x4 error message changed, 0x8 email or
     * password LiveData changed. It starts at -1 so every bit is pending until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private LoginViewModel mBoundViewModel;
    /**
     * Fires on any property change of errorMessage. The flag is set under the same lock
     * executeBindings clears it with, so a change arriving during a rebind leaves the binding
     * marked pending.
     */
    private final Observable.OnPropertyChangedCallback mErrorMessageCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            synchronized (ActivityLoginBinding.this) {
                mDirtyFlags |= 0x4L;
            }
            requestRebind();
        }
    };

    public ActivityLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no tracked fields, so onFieldChange is never handed
        // one.
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnClose = (ImageView) bindings[1];
        this.btnJoin = (TextView) bindings[2];
        this.btnFindId = (TextView) bindings[3];
        this.btnFindPw = (TextView) bindings[4];
        this.inputEmail = (EditText) bindings[5];
        this.inputPassword = (EditText) bindings[6];
        this.checkAutoLogin = (CheckBox) bindings[7];
        this.btnLogin = (TextView) bindings[8];
        this.errorText = (TextView) bindings[9];
        // true routes this input's text to email, false to password.
        this.inputEmail.addTextChangedListener(new InverseText(true));
        this.inputPassword.addTextChangedListener(new InverseText(false));
        this.checkAutoLogin.setOnCheckedChangeListener((button, isChecked) -> {
            if (mBoundViewModel != null) mBoundViewModel.setAutoLogin(isChecked);
        });
        this.btnLogin.setOnClickListener(v -> {
            if (mBoundViewModel != null) mBoundViewModel.login();
        });
        setRootTag(root);
        // Schedules the first bind; until a LoginViewModel is set, the pass returns early and the
        // views keep their layout text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Accepts any object; executeBindings treats anything that is not a LoginViewModel as no view
     * model.
     */
    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Any dirty bit leads to a full rewrite of all three texts, since the individual flag
            // values are not consulted after this reset.
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel instanceof LoginViewModel ? (LoginViewModel) mViewModel : null;
        // On a switch, the error callback moves from the old view model to the new one, so only
        // the current one can trigger rebinds. Setting the same object again registers nothing
        // twice.
        if (viewModel != mBoundViewModel) {
            if (mBoundViewModel != null) {
                mBoundViewModel.getErrorMessage().removeOnPropertyChangedCallback(mErrorMessageCallback);
            }
            mBoundViewModel = viewModel;
            if (viewModel != null) {
                viewModel.getErrorMessage().addOnPropertyChangedCallback(mErrorMessageCallback);
                // Observers are added only when switching to a new view model, and observe skips
                // them if no lifecycle owner was set by then.
                observe(viewModel.getEmail());
                observe(viewModel.getPassword());
            }
        }
        // With no LoginViewModel the views are left as they are, including any error text shown
        // for a previous one.
        if (viewModel == null) {
            return;
        }
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, which
        // keeps the cursor in place and fires no text-change callback.
        TextViewBindingAdapter.setText(inputEmail, viewModel.getEmail().getValue());
        TextViewBindingAdapter.setText(inputPassword, viewModel.getPassword().getValue());
        TextViewBindingAdapter.setText(errorText, viewModel.getErrorMessage().get());
    }

    /** Rebinds when a LiveData the layout shows changes, while the lifecycle owner is active. */
    private void observe(LiveData<String> data) {
        if (getLifecycleOwner() != null) {
            // LiveData delivers only while the owner is at least started. If the data holds a
            // value, it also calls the observer once on activation, which triggers a rebind.
            data.observe(getLifecycleOwner(), value -> {
                synchronized (ActivityLoginBinding.this) {
                    mDirtyFlags |= 0x8L;
                }
                requestRebind();
            });
        }
    }

    /** The inverse binding of an input: its text goes to viewModel.email or viewModel.password. */
    private final class InverseText implements TextWatcher {
        private final boolean email;

        InverseText(boolean email) {
            this.email = email;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Edits made before any LoginViewModel is bound are not stored anywhere.
            if (mBoundViewModel == null) return;
            String text = s.toString();
            if (email) {
                // Writing only when the text differs breaks the round trip. Typing "ab" sets email
                // to "ab" and the observer rebinds, but setText sees "ab" already shown and does
                // nothing, so no second afterTextChanged follows.
                if (!text.equals(mBoundViewModel.getEmail().getValue())) mBoundViewModel.getEmail().setValue(text);
            } else if (!text.equals(mBoundViewModel.getPassword().getValue())) {
                mBoundViewModel.getPassword().setValue(text);
            }
        }
    }
}
