package ru.dalmenix.search2.utils.link_router;

import org.quanotro.link_router.LinkArgumentList;

/**
 * What a link route does. LinkRouter calls execute with the arguments that the route's {name}
 * placeholders captured from the link.
 */
public interface LinkAction {
    void execute(LinkArgumentList arguments);
}
