/*
 * Compresses images picked in the album library, or any given file list, and hands the compressed
 * files to onSuccess on the main thread. A loading indicator is shown on the given view for the
 * whole run and dismissed on both success and error. Files below ignoreSize kilobytes are left
 * uncompressed by Luban.
 */
package com.evdevex.library.utils;

import androidx.annotation.NonNull;

import com.evdevex.library.base.LibraryApplication;
import com.evdevex.library.base.mvp.IView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 *        自动压缩图片
 */
public abstract class BitmapCompress implements Action<ArrayList<AlbumFile>> {

    /**
     * Threshold in kilobytes; it is 100 unless the constructor is given another value.
     */
    private int ignoreSize = 100;
    private IView iView;

    /**
     * @param ignoreSize 忽略图片压缩所小于的Kb
     */
    public BitmapCompress(int ignoreSize, IView iView) {
        this.ignoreSize = ignoreSize;
        this.iView = iView;
    }

    public BitmapCompress(IView iView) {
        this(100, iView);
    }

    @Override
    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
        List<File> files = new ArrayList<>();
        // Each picked AlbumFile becomes a File built from its path; an empty selection still runs
        // the pipeline with an empty list.
        for (AlbumFile albumFile : result) {
            files.add(new File(albumFile.getPath()));
        }
        doCompress(files);
    }

    public void doCompress(List<File> files) {
        iView.showLoading();
        // Luban's get() blocks, so it runs on the computation scheduler, and the next observeOn
        // brings the result back to the main thread before the view is touched.
        Observable.just(files)
                .observeOn(Schedulers.computation())
                .map(list -> Luban.with(LibraryApplication.application).load(list).ignoreBy(ignoreSize).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(t -> {
                    t.printStackTrace();
                    // On error, onSuccess is not called; the empty error consumer in subscribe
                    // keeps the already handled error from reaching RxJava's global error handler.
                    iView.dismissLoading();
                })
                .doOnNext(list -> {
                    iView.dismissLoading();
                    onSuccess(list);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                // The results are handled above, in doOnNext and doOnError.
                .subscribe(list -> { }, t -> { });
    }

    /**
     * Called once, on the main thread, with the compressed files.
     */
    protected abstract void onSuccess(List<File> files);
}
