/*
 * Wraps one image URL and derives its size variants by rewriting the size tag between the last
 * underscore and the last dot. toSmall, toMessageFormat, toMedium and toFullSize all go through
 * resizeUrl. equals and hashCode compare the full-size form case-insensitively, so two sizes of
 * the same image count as equal. It also pulls a numeric photo id from the file name.
 */
package ru.dalmenix.structures;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class Avatar implements Serializable, Cloneable
{
	// Profile and photo rows store Avatar serialized; a fixed id keeps them readable as methods
	// are added.
	private static final long serialVersionUID = 34897747610086392L;

	private final String url;

	public Avatar()
	{
		this.url = "";
	}

	public Avatar(final String url)
	{
		this.url = url;
	}

	public String toSmall()
	{
		return resizeUrl(128, 128);
	}

	public String toMessageFormat()
	{
		return resizeUrl(132, 132);
	}

	public String toMedium()
	{
		return resizeUrl(230, 230);
	}

	public String toFullSize()
	{
		return resizeUrl(800, 600);
	}

	public String url()
	{
		return this.url;
	}

	/**
	 * Compares only the tails that start at "/photos", ignoring case, so the same photo served
	 * from different hosts matches. If either URL lacks "/photos", the result is false.
	 */
	public boolean likeTo(final Avatar avatar)
	{
		final int avatarIndex = avatar.url().indexOf("/photos");
		final int thisIndex = url().indexOf("/photos");

		if (avatarIndex != -1 && thisIndex != -1)
		{
			return avatar.url().substring(avatarIndex).equalsIgnoreCase(this.url().substring(thisIndex));
		}

		return false;
	}

	/**
	 * Checks only that a dot and an underscore both occur somewhere. It does not check their
	 * order, unlike resizeUrl, which looks for the underscore before the last dot.
	 */
	public boolean isResizableUrl()
	{
		final int dotIn = url.lastIndexOf(".");
		final int lineIn = url.lastIndexOf("_");

		return dotIn != -1 && lineIn != -1;
	}

	public boolean isAvatar()
	{
		return isResizableUrl();
	}

	/**
	 * Example: "/photos/123_64x64.jpg" with 128 and 128 keeps "/photos/123", adds "_128x128.",
	 * then the extension "jpg". A URL without that pattern comes back unchanged, and a null or
	 * empty URL gives "".
	 */
	private String resizeUrl(final int w, final int h)
	{
		if (url == null || url.isEmpty())
			return "";
		int dotIn = url.lastIndexOf(".");
		int lineIn = url.lastIndexOf("_", dotIn);

		if (dotIn != -1 && lineIn != -1)
		{
			return url.substring(0, lineIn) + String.format("_%dx%d.", w, h) + url.substring(dotIn + 1);
		}

		return url;
	}

	public boolean isEmpty()
	{
		return url.isEmpty();
	}

	/**
	 * For "/photos/123_64x64.jpg" the text between the last slash before the last underscore and
	 * that underscore is "123", giving 123. Any parse or index failure returns null.
	 */
	public Long toPhotoId()
	{
		int lineIn = url.lastIndexOf("_");
		int lastSlash = url.lastIndexOf("/", lineIn);

		try
		{
			return Long.parseLong(url.substring(lastSlash+1, lineIn));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	@Override
	public String toString()
	{
		return this.url;
	}

	@Override
	public Avatar clone()
	{
		return new Avatar(this.url());
	}

	@Override
	public boolean equals(final Object o)
	{
		return o instanceof Avatar && ((Avatar) o).toFullSize().equalsIgnoreCase(this.toFullSize());
	}

	@Override
	public int hashCode()
	{
		final String full = toFullSize();
		int hash = 0;
		for (int i = 0; i < full.length(); i++)
			hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(full.charAt(i)));
		return hash;
	}
}
