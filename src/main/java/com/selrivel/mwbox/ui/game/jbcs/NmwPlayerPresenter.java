/*
 * Uploads a round screenshot to the game server as a multipart part named file, typed image/jpeg.
 * The answer goes to a HttpSubscriber with only the default hooks, so a failure is just logged.
 */
package com.selrivel.mwbox.ui.game.jbcs;

import com.google.gson.JsonElement;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.io.File;

import config.ApiConstants;
import mvp.BasePresenter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends the seat's round screenshots to the game server.
 */
public class NmwPlayerPresenter extends BasePresenter<NmwPlayerActivity> {
    public void uploadPhoto(File file) {
        // The part keeps the file's own name, and OkHttp reads the file when the request body is
        // written, so the file must still exist then.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        request(HttpManager.getApi().uploadPhoto(ApiConstants.GAME_BASE_URL + "game/session/photo", part),
                new HttpSubscriber<JsonElement>() {
                });
    }
}
