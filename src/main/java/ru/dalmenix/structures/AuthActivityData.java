/*
 * Holds one sign-in session record: its id, whether it is the current, active or logged-out
 * session, when and from which country, IP and project it signed in, and the user agent. It
 * travels between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order. The nested Project enum turns a raw platform string into one of
 * its constants.
 */
package ru.dalmenix.structures;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

import ru.dalmenix.structures.enums.Country;

public class AuthActivityData implements Parcelable
{
	public long id;
	public boolean current;
	public boolean active;
	public boolean logout;
	public DateTime authDate;
	public Country country;
	public String ip;
	public Project project;
	public String useragent;

	public AuthActivityData(final long id, final boolean current, final boolean active, final boolean logout, final DateTime authDate, final Country country, final String ip, final Project project, final String useragent)
	{
		this.id = id;
		this.current = current;
		this.active = active;
		this.logout = logout;
		this.authDate = authDate;
		this.country = country;
		this.ip = ip;
		this.project = project;
		this.useragent = useragent;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Fields are written as id, current, active, logout, authDate, country, ip, project, useragent. The Parcel constructor
	 * must read them back in exactly this order.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags)
	{
		dest.writeLong(this.id);
		// Parcel has no boolean writer here, so each flag goes out as one byte, 1 or 0. The reader
		// treats any nonzero byte as true.
		dest.writeByte((byte) (this.current ? 1 : 0));
		dest.writeByte((byte) (this.active ? 1 : 0));
		dest.writeByte((byte) (this.logout ? 1 : 0));
		// DateTime, Country and Project go through Java serialization, so their classes must stay
		// Serializable and compatible for the Parcel constructor to rebuild them.
		dest.writeSerializable(this.authDate);
		dest.writeSerializable(this.country);
		dest.writeString(this.ip);
		dest.writeSerializable(this.project);
		dest.writeString(this.useragent);
	}

	protected AuthActivityData(final Parcel in)
	{
		this.id = in.readLong();
		this.current = in.readByte() != 0;
		this.active = in.readByte() != 0;
		this.logout = in.readByte() != 0;
		this.authDate = (DateTime) in.readSerializable();
		this.country = (Country) in.readSerializable();
		this.ip = in.readString();
		this.project = (Project) in.readSerializable();
		this.useragent = in.readString();
	}

	/**
	 * Android uses this factory to rebuild instances and typed arrays from a Parcel.
	 */
	public static final Creator<AuthActivityData> CREATOR = new Creator<AuthActivityData>()
	{
		@Override
		public AuthActivityData createFromParcel(final Parcel source)
		{
			return new AuthActivityData(source);
		}

		@Override
		public AuthActivityData[] newArray(final int size)
		{
			return new AuthActivityData[size];
		}
	};

	public enum Project
	{
		WEB,
		MOBILE,
		APP,
		IOS, ANDROID;
		/**
		 * Matching is exact and case-sensitive. "web", "mobile", "ios" and "android" map to their
		 * constants. A null value makes the String switch throw NullPointerException.
		 */
		public static Project parse(String value)
		{
			switch (value)
			{
				case "web":
					return WEB;
				case "mobile":
					return MOBILE;
				case "ios":
					return IOS;
				case "android":
					return ANDROID;
			}

			// Any other string falls through to APP, including "app", "Web" or an empty string.
			return APP;
		}
	}
}
