package ru.dalmenix.search2.data;

/**
 * Secrets of the signed-in account; SharedDataService keeps them in the encrypted store. token
 * signs requests, nextToken renews it.
 */
public class CredentialsData {
    public long userId;
    public String login;
    public String password;
    public String token;
    public String nextToken;
}
