package ru.dalmenix.search2.data;

import java.io.Serializable;
import java.util.ArrayList;

import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.structures.enums.Gender;

/**
 * The filters of a profile search, as the search form fills them and the search command sends
 * them. A choice of 0 and an empty list mean "any"; citiesDatas is used when searching by city
 * within countryData.
 */
public class SearchData implements Serializable {
    public Gender gender = Gender.Unknown;
    public int startAge = AgeGroup.getMinSearch();
    public int stopAge = AgeGroup.getMaxSearch();
    public IdNameData countryData;
    public IdNameData[] citiesDatas = new IdNameData[0];
    public boolean nowOnline;
    public boolean withPhoto;
    public int orientation;
    public int children;
    public ArrayList<Integer> goals = new ArrayList<>();
    public ArrayList<Integer> family = new ArrayList<>();
    public ArrayList<Integer> interests = new ArrayList<>();
    public ArrayList<Integer> character = new ArrayList<>();
    public int zodiac;
    public int body;
    public int housing;
    public int transport;
    public int education;
    public int finance;
    public ArrayList<Integer> partnerPri = new ArrayList<>();
}
