/*
 * Binds the view_signin_v2 layout, whose root LinearLayout holds two EditTexts, a Button and a
 * TextView, and colours them from a ColorManager. The constructor finds the views once, and the
 * static inflate and bind methods all end in that constructor. Changes are recorded as bits in
 * mDirtyFlags, guarded by synchronized(this), and then a rebind is requested. executeBindings
 * later reads and clears those bits and pushes the button text colour, the button background and
 * the tint of both EditTexts. invalidateAll and setColorManager both route through this dirty-flag
 * path, so values are applied lazily rather than at the moment of the call.
 */
package com.fentazo.auctions.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.adapter.ColorBindingAdapter;

public class ViewSigninV2Binding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the TextView's id to slot 4 of the array filled by mapBindings; the other views are not
     * listed here, and their tags are cleared in the constructor instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnForgotPassword, 4);
    }
    @NonNull
    public final TextView btnForgotPassword;
    @NonNull
    public final Button btnLogin;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText txtEmail;
    @NonNull
    public final EditText txtPassword;
    @Nullable
    private ColorManager mColorManager;

    /**
     * Bit 0x1 marks a new ColorManager and bit 0x2 marks a full invalidation. The start value of
     * -1 has every bit set, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;
    public ViewSigninV2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, 0 to 4, matching the indexes cast below; slot 4 is the TextView that has no
        // binding expression.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnForgotPassword = (TextView) bindings[4];
        this.btnLogin = (Button) bindings[3];
        this.btnLogin.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtEmail = (EditText) bindings[1];
        this.txtEmail.setTag(null);
        this.txtPassword = (EditText) bindings[2];
        this.txtPassword.setTag(null);
        setRootTag(root);
        // Forces a first pass even if setColorManager is never called; the button then gets text
        // colour 0, which is fully transparent, and the adapters receive a null ColorManager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, which drops a pending 0x1. Nothing is lost, because
            // executeBindings tests both bits with the same 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted, and it is the same id passed to notifyPropertyChanged
        // below. Any other id returns false and changes nothing. A non-ColorManager value for id 7
        // throws ClassCastException.
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setColorManager(@Nullable ColorManager ColorManager) {
        // The field is written outside the lock and the flag inside it; executeBindings reads the
        // field only after taking the flags.
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setColorManager that runs
            // during this pass sets fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorManager colorManagerValue = mColorManager;
        int colorManagerBtnTextColor = 0;

        // Either bit passes the 0x3 mask. For example, after only setColorManager the flags are
        // 0x1, 0x1 & 0x3 = 1, and the pass runs.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colorManagerValue != null) {
                    // read colorManager.btnTextColor
                    colorManagerBtnTextColor = colorManagerValue.getBtnTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnLogin.setTextColor(colorManagerBtnTextColor);
            // The ColorManager is passed even when it is null, and the adapters receive it as is.
            ColorBindingAdapter.setThemedBackground(this.btnLogin, colorManagerValue);
            ColorBindingAdapter.setViewTint(this.txtEmail, colorManagerValue);
            ColorBindingAdapter.setViewTint(this.txtPassword, colorManagerValue);
        }
    }
    @NonNull
    public static ViewSigninV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSigninV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewSigninV2Binding>inflate(inflater, com.fentazo.auctions.R.layout.view_signin_v2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSigninV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSigninV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the tag check
        // below applies here too.
        return bind(inflater.inflate(com.fentazo.auctions.R.layout.view_signin_v2, null, false), bindingComponent);
    }
    @NonNull
    public static ViewSigninV2Binding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSigninV2Binding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view of this layout must carry this exact tag; otherwise a RuntimeException
        // reports the tag it actually found.
        if (!"layout/view_signin_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSigninV2Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
