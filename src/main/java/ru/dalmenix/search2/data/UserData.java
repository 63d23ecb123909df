package ru.dalmenix.search2.data;

/**
 * Who is signed in: the account id and login, kept apart from the credentials.
 */
public class UserData {
    public long userId;
    public String login;
}
