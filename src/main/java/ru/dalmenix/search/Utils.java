/*
 * Static helpers used across the app. They build a device description string, check connectivity,
 * read streams and HTTP response bodies into byte arrays, and pick gender colours and
 * online-status icons for user views. They also deep-copy objects, either by a Gson JSON round
 * trip or by Java serialization through byte arrays.
 */
package ru.dalmenix.search;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import retrofit.client.Response;

import ru.dalmenix.structures.enums.Gender;
import ru.dalmenix.structures.enums.OnlineStatus;

public class Utils
{
    public static String makeUserAgent()
    {
        //TODO сделать нормальный user agent
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String userName;
        // Some devices report a model name that already begins with the manufacturer. For example,
        // manufacturer "X" and model "X 5" give "X 5", not "X X 5".
        if (model.startsWith(manufacturer))
            userName = model;
        else
            userName = manufacturer + " " + model;

        userName += " Android version: " + Build.VERSION.RELEASE;

        userName += " App version: 1.0.1";

        return userName;
    }

    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields null and therefore false, and a connection that is still being
        // set up counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Copies the stream in 16 KiB chunks until read returns -1. The stream is left open, so the
     * caller must close it.
     */
    public static byte[] toByteArray(InputStream is) throws IOException
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 16];
        int length = 0;
        while ((length = is.read(buffer, 0, buffer.length)) != -1)
        {
            byteArrayOutputStream.write(buffer, 0, length);
        }
        byteArrayOutputStream.flush();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns null if reading the body fails, after trying to close the stream, so callers must
     * check for null.
     */
    public static byte[] toByteArray(Response response)
    {
        InputStream inputStream = null;
        try
        {
            inputStream = response.getBody().in();
            byte[] bytes = toByteArray(inputStream);
            inputStream.close();
            return bytes;
        }
        catch (IOException e)
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException ignored)
                {
                }
            }
            return null;
        }
    }

    /**
     * No bounds check is done, so an index outside the array throws. Equal indices leave the array
     * unchanged.
     */
    public static final <T> void swap(T[] mass, int first, int second)
    {
        T tmp = mass[first];
        mass[first] = mass[second];
        mass[second] = tmp;
    }

    public static int userNameColor(Context context, Gender gender)
    {
        // Female gets the female colour and every other value gets the male colour.
        int id = gender == Gender.Female ? R.color.taborFemaleTextColor : R.color.taborMaleTextColor;
        return context.getResources().getColor(id);
    }

    public static int userBackgroundColor(Context context, Gender gender)
    {
        int id = gender == Gender.Female ? R.color.taborLightRedBackgroundColor : R.color.taborLightBlueBackgroundColor;
        return context.getResources().getColor(id);
    }

    public static void setOnlineStatus(ImageView imageView, OnlineStatus onlineStatus)
    {
        // Offline hides the view completely. Any other status shows it with the matching icon.
        if (onlineStatus == OnlineStatus.Offline)
            imageView.setVisibility(View.GONE);
        else
        {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageFromOnlineStatus(onlineStatus));
        }
    }

    private static int imageFromOnlineStatus(OnlineStatus onlineStatus)
    {
        switch (onlineStatus)
        {
            case Mobile:
                return R.drawable.ic_status_online_phone;
            case Android:
                return R.drawable.ic_status_online_android;
            case Ios:
                return R.drawable.ic_status_online_ios;
            case Web:
                return R.drawable.ic_status_online_pc;
        }
        // Reached for any status not listed in the switch, which then shows the offline icon.
        return R.drawable.ic_status_offline;
    }

    /**
     * Makes a deep copy by writing the object to JSON and parsing it back as className. Only what
     * Gson serializes is carried over, and className lets the caller choose the concrete type to
     * build.
     */
    public static <T> T clone(Class<? extends T> className, T object)
    {
        Gson gson = new Gson();

        String json = gson.toJson(object);

        return gson.fromJson(json, className);
    }

    public static <T extends Serializable> T cloneSerializable(T object)
    {
        // If serialization fails, objectToByteArray returns an empty array. Reading that back
        // fails too, so the clone comes back as null.
        return objectFromByteArray(objectToByteArray(object));
    }

    public static byte[] objectToByteArray(Object object)
    {
        try
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(bos);
            os.writeObject(object);
            os.flush();
            // Closing the object stream flushes its trailing data into bos before toByteArray
            // reads it.
            os.close();
            bos.close();
            return bos.toByteArray();
        }
        catch (Exception e)
        {
        }

        return new byte[0];
    }

    public static <T> T objectFromByteArray(byte[] data)
    {
        try
        {
            ByteArrayInputStream bos = new ByteArrayInputStream(data);
            ObjectInputStream os = new ObjectInputStream(bos);
            // The cast is unchecked, so a wrong type is not caught here. It surfaces as a
            // ClassCastException where the caller uses the result.
            T object = (T) os.readObject();
            os.close();
            bos.close();
            return object;
        }
        catch (Exception e)
        {
        }

        return null;
    }
}
