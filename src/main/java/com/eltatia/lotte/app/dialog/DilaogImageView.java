/*
 * Shows one image from a URL in a title-less, cancelable dialog with a close button. newInstance
 * places the URL in the fragment arguments, and onViewCreated reads it back and asks Picasso to
 * load it into the bound ImageView.
 */
package com.eltatia.lotte.app.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.R;
import com.squareup.picasso.Picasso;

public class DilaogImageView extends DialogFragment{
    Context context;
    @BindView(R.id.image)
    ImageView image;

    /**
     * Keeping the URL in the arguments rather than in a field lets it survive fragment recreation.
     */
    public static DilaogImageView newInstance(String url) {
        DilaogImageView dialogImageView=new DilaogImageView();
        Bundle args = new Bundle();
        args.putString("data", url);
        dialogImageView.setArguments(args);
        return dialogImageView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested here, before the dialog's content is set, because the
        // request must come before that point.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_image_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        String url = getArguments().getString("data");
        // Picasso loads the image asynchronously and shows the placeholder drawable until it
        // arrives, so the dialog appears at once.
        Picasso.with(context).load(url).placeholder(R.drawable.user_placeholder).into(image);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.bt_close})
    public void close(){
        dismiss();
    }
}
