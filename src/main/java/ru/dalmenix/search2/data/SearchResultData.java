package ru.dalmenix.search2.data;

import java.io.Serializable;

/**
 * One profile of a search result list; page is the zero-based page it came with and position its
 * index within that page.
 */
public class SearchResultData implements Serializable {
    public ProfileData profileData = new ProfileData();
    public int page;
    public int position;
}
