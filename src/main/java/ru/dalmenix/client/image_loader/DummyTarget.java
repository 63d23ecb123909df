/*
 * A bitmap target whose three callbacks do nothing, so a request made with it keeps no result.
 */
package ru.dalmenix.client.image_loader;

import android.graphics.Bitmap;

import org.quanotro.data_provider.DataProvider;

class DummyTarget implements DataProvider.Target<Bitmap> {
    @Override
    public void setPrepare() {

    }

    @Override
    public void setError() {

    }

    @Override
    public void setData(Bitmap data) {

    }
}
