/*
 * Shows the "go draw" animation on the ranking screen when the user still has unused draws, and
 * hides it when there are none or the request fails. For a positive count it loads a
 * rounded-corner bitmap on a worker thread, then parses an SVGA asset on the UI thread and hands
 * both to the activity's setupDraw.
 */
package com.pritania.activity;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.R;
import com.pritania.entity.DrawCountBean;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.GlideRoundTransform;
import com.pritania.util.ThreadHelper;

import java.util.concurrent.ExecutionException;

/**
 * <p>
 * 未抽奖提示
 */
class DrawCountCallBack implements CommonCallBack<DrawCountBean> {
    /**
     * Owning screen, whose svgaGoDraw view, type, img and setupDraw are all used here.
     */
    final RankingActivity rankingActivity;

    DrawCountCallBack(RankingActivity rankingActivity) {
        this.rankingActivity = rankingActivity;
    }

    @Override
    public void onCallBack(DrawCountBean data) {

        // A missing result or a count of zero or less hides the animation and skips all loading.
        if (data == null || data.getCount() <= 0) {
            rankingActivity.svgaGoDraw.setVisibility(View.GONE);
            return;
        }
        // A new thread is needed because FutureTarget.get blocks until Glide finishes loading.
        new Thread(() -> {
            try {
                Bitmap bitmap;
                // Both image sources below share these options: automatic disk caching and corners
                // rounded with radius 12.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(new GlideRoundTransform(12));
                // Type 2 uses the bundled money icon, and every other type loads the activity's
                // img.
                if (rankingActivity.type == 2) {
                    FutureTarget<Bitmap> bitmapFuture = Glide.with(rankingActivity).asBitmap().load(R.mipmap.ic_money).apply(options).submit();
                    bitmap = bitmapFuture.get();
                } else {
                    FutureTarget<Bitmap> bitmapFuture = Glide.with(rankingActivity).asBitmap().load(rankingActivity.img).apply(options).submit();
                    bitmap = bitmapFuture.get();
                }

                // Parsing and setupDraw touch views, so they are posted back to the UI thread once
                // the bitmap is ready.
                ThreadHelper.runOnUiThread(() -> {
                    SVGAParser parser = new SVGAParser(rankingActivity);
                    parser.decodeFromAssets("welfare_go_draw.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                            rankingActivity.setupDraw(videoItem, bitmap);
                        }

                        @Override
                        public void onError() {
                        }
                    }, (list) -> {});
                });
            } catch (ExecutionException | InterruptedException | RuntimeException e) {
                // Load failures are only logged, so the animation view stays in whatever state it
                // was in.
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void onError() {
        rankingActivity.svgaGoDraw.setVisibility(View.GONE);
    }
}
