/*
 * Decodes ids 1 and 2 to Male and Female and anything else to Unknown. It also flips Male and
 * Female, while Unknown stays Unknown.
 */
package ru.dalmenix.structures.enums;

public enum Gender {
	Unknown, Male, Female;

	public static Gender fromId(int id){
		switch (id){
			case 1: return Male;
			case 2: return Female;
			default: return Unknown;
		}
	}

	public Gender opposite(){
		if (this == Unknown){
			return Unknown;
		}

		return this == Male ? Female : Male;
	}
}
