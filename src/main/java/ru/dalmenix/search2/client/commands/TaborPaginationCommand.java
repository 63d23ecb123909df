package ru.dalmenix.search2.client.commands;

import java.util.List;

/**
 * A command that fetches one page of a list. After parseResponse, getList holds that page's items
 * and getPagesCount the number of pages the server reports; pagination treats a page at or beyond
 * that count as not found.
 */
public interface TaborPaginationCommand<T> extends TaborCommand {

    List<T> getList();

    int getPagesCount();
}
