/*
 * Navigation arguments for the tools filter selector, holding one required selector type.
 * fromBundle validates the bundle and either builds the argument object or throws, so an instance
 * made that way never holds null.
 */
package app.tools.viewmodel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.view.menu.r_2;
import androidx.navigation.NavArgs;

import com.lorsano.app.services.tools.model.ToolsFilterSelectorType;

import java.io.Serializable;

public final class ToolsFilterSelectorArgs implements NavArgs {
    public final ToolsFilterSelectorType selectorItemType;

    public ToolsFilterSelectorArgs(ToolsFilterSelectorType selectorItemType) {
        this.selectorItemType = selectorItemType;
    }

    /**
     * Throws IllegalArgumentException when the check on the bundle and key fails, before any value
     * is read.
     */
    public static final ToolsFilterSelectorArgs fromBundle(Bundle bundle) {
        if (!r_2.s(bundle, "bundle", ToolsFilterSelectorArgs.class, "selectorItemType")) {
            throw new IllegalArgumentException("Required argument \"selectorItemType\" is missing and does not have an android:defaultValue");
        }
        // An enum type passes here because every Java enum is Serializable; any other type throws
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(ToolsFilterSelectorType.class) || Serializable.class.isAssignableFrom(ToolsFilterSelectorType.class)) {
            ToolsFilterSelectorType toolsFilterSelectorType = (ToolsFilterSelectorType) bundle.get("selectorItemType");
            // A key that is present with a null value is rejected, since the field is treated as
            // non-null.
            if (toolsFilterSelectorType != null) {
                return new ToolsFilterSelectorArgs(toolsFilterSelectorType);
            }
            throw new IllegalArgumentException("Argument \"selectorItemType\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(ToolsFilterSelectorType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolsFilterSelectorArgs)) {
            return false;
        }
        // Compares by reference (==), not equals(); for enum constants these give the same result.
        return this.selectorItemType == ((ToolsFilterSelectorArgs) obj).selectorItemType;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if the instance was built directly with a null type, because
        // the constructor does not check for null.
        return this.selectorItemType.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as ToolsFilterSelectorBottomFragmentArgs(selectorItemType=X), where X is the
        // type's own string form.
        return "ToolsFilterSelectorBottomFragmentArgs(selectorItemType=" + this.selectorItemType + ")";
    }
}
