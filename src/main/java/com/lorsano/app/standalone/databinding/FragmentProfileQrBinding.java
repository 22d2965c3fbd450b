/*
 * Holds the profile QR screen's views: a header bound through SearchFilterBinding, the QR image
 * and the swipe-refresh container, all under a CoordinatorLayout root. inflate creates the layout
 * and passes its root to bind. bind resolves the three children in order, throws on the first one
 * missing, and otherwise wraps the header view before constructing the binding.
 */
package com.lorsano.app.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorsano.app.standalone.R;

import app.ui.binding.SearchFilterBinding;

/** Binding of fragment_profile_qr: the profile header and the QR code image. */
public final class FragmentProfileQrBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final SearchFilterBinding header;
    @NonNull public final ImageView qrCodeImage;
    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentProfileQrBinding(@NonNull CoordinatorLayout rootView, @NonNull SearchFilterBinding header,
            @NonNull ImageView qrCodeImage, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.header = header;
        this.qrCodeImage = qrCodeImage;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_qr, parent, false);
        // parent is marked @Nullable, yet it is dereferenced here, so attaching needs a real
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileQrBinding bind(@NonNull View rootView) {
        int id = R.id.header;
        // Kept as a plain View because SearchFilterBinding.bind is what turns it into the header
        // binding.
        View header = rootView.findViewById(id);
        if (header != null) {
            id = R.id.qrCodeImage;
            ImageView qrCodeImage = rootView.findViewById(id);
            if (qrCodeImage != null) {
                id = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
                if (swipeRefreshLayout != null) {
                    return new FragmentProfileQrBinding((CoordinatorLayout) rootView, SearchFilterBinding.bind(header),
                            qrCodeImage, swipeRefreshLayout);
                }
            }
        }
        // concat gives the same message as the + form used elsewhere; id names the lookup that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
