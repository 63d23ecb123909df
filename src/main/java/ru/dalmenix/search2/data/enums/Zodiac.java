package ru.dalmenix.search2.data.enums;

/**
 * Zodiac sign of a profile; the order follows the profile_info_zodiac string array.
 */
public enum Zodiac {
	Unknown, Capricorn, Aquarius, Fish, Aries, Taurus, Gemini, Cancer, Leo, Virgo, Balance, Scorpio, Sagittarus
}
