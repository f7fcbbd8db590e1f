/*
 * Shows one local image inside a pager of previews. newInstance stores the path in the arguments,
 * and onCreate reads it back. onViewCreated then starts a Glide load into the bound image view,
 * with the spinner shown until Glide reports success or failure.
 */
package com.seltetix.clear.ui.deep_clean.pic.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.seltetix.clear.databinding.FragmentPictureDetailBinding;

import java.io.File;

/**
 * 大图预览的一页：加载一张本地图片，加载完成（或失败）前显示转圈。
 */
public class PictureDetailFragment extends Fragment {
    private static final String EXTRA_PATH = "path";

    private FragmentPictureDetailBinding binding;
    private String mPath;

    public static PictureDetailFragment newInstance(String path) {
        PictureDetailFragment fragment = new PictureDetailFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive recreation, so the path comes back after the fragment is rebuilt; a
        // missing bundle or key gives null.
        mPath = getArguments() != null ? getArguments().getString(EXTRA_PATH) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPictureDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.memoryProgressbar.show();
        // With no path there is nothing to load, so the spinner is hidden straight away.
        if (mPath == null) {
            binding.memoryProgressbar.hide();
            return;
        }
        // RESULT caches the decoded, resized image on disk rather than the source file. fitCenter
        // scales the image to fit the view without cropping.
        Glide.with(getActivity()).load(new File(mPath))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .fitCenter()
                .listener(new RequestListener<File, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                        hideProgress();
                        // Returning false lets Glide go on with its default handling of the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        hideProgress();
                        return false;
                    }
                })
                .into(binding.image);
    }

    /**
     * The callback can arrive after onDestroyView has cleared binding, so the null check keeps it
     * away from a destroyed view.
     */
    private void hideProgress() {
        if (binding != null) {
            binding.memoryProgressbar.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be freed while the fragment instance lives
        // on.
        binding = null;
    }
}
