package ru.dalmenix.repositories.data.feeds;

import java.io.Serializable;

/**
 * One block of the feed post draft a profile is writing, stored serialized in CREATE_POST_STATE
 * at its position in the draft.
 */
public class CreatePostData implements Serializable {
    public int position;
}
