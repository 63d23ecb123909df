/*
 * Matches slash-separated internal links against registered path patterns and runs the action of
 * the first match. Each pattern segment mixes literal text with {name} placeholders.
 * parseRouteAndArguments walks the routes in the order they were added and compares them segment
 * by segment with a small character-level parser. It collects the placeholder values into a
 * LinkArgumentList that is passed to the action. hasRoute runs the same matching without executing
 * anything.
 */
package org.quanotro.link_router;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinkRouter {
    private final ArrayList<Route> routes = new ArrayList<>();

    /**
     * Routes are tried in insertion order, so the earliest added pattern wins when several match.
     */
    public void addRoutes(String[] paths, LinkAction action) {
        for (String s: paths) {
            routes.add(new Route(s, action));
        }
    }

    public void addRoute(String path, LinkAction action) {
        routes.add(new Route(path, action));
    }

    public boolean perform(String internLink) {
        String[] parts = internLink.split("/");
        List<String> elements = withoutEmpty(Arrays.asList(parts));
        return  perform(elements);
    }

    public boolean hasRoute(String internLink) {
        String[] parts = internLink.split("/");
        List<String> elements = withoutEmpty(Arrays.asList(parts));
        Pair<Route, LinkArgumentList> pair = parseRouteAndArguments(elements);
        return pair != null;
    }

    private boolean perform(List<String> linkElements) {
        Pair<Route, LinkArgumentList> pair = parseRouteAndArguments(linkElements);

        if (pair == null) {
            return false;
        }

        // Returns true whenever a route matched, even if its action threw, since such exceptions
        // are only printed.
        try {
            pair.first.action.execute(pair.second);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  true;
    }

    private Pair<Route, LinkArgumentList> parseRouteAndArguments( List<String> linkElements) {
        for (Route route : routes) {
            // A fresh argument list per route, so values captured by a route that fails later do
            // not leak into the next one.
            LinkArgumentList argumentList = new LinkArgumentList();
            // Segment counts must be equal, so a placeholder never spans a slash.
            if (route.segments.size() != linkElements.size()) {
                continue;
            }

            // True up front only for a route with no segments, which matches a link with none,
            // such as "" or "/".
            boolean matched = route.segments.isEmpty();

            for (int i = 0; i < route.segments.size(); i++) {
                int stringIndexRoute = 0;
                int stringIndexLink = 0;
                Character charRoute;
                Character charLink;
                StringBuffer parameterKey = null;
                StringBuffer parameterValue = null;
                // State 0 compares literal characters, 1 reads a placeholder name up to '}', and 2
                // reads the link's value for that placeholder.
                int parserStatus = 0;
                boolean segmentMatches;

                while (true) {
                    if (route.segments.get(i).length() > stringIndexRoute) {
                        charRoute = route.segments.get(i).charAt(stringIndexRoute);
                    } else {
                        charRoute = null;
                    }

                    if (linkElements.get(i).length() > stringIndexLink) {
                        charLink = linkElements.get(i).charAt(stringIndexLink);
                    } else {
                        charLink = null;
                    }

                    if (parserStatus == 0) {
                        if (charRoute == null && charLink == null) {
                            // Both are exhausted
                            segmentMatches = true;
                            break;
                        }
                        if (charRoute == null || charLink == null) {
                            // One side is longer than the other
                            segmentMatches = false;
                            break;
                        }

                        if (charRoute == '{') {
                            parameterKey = new StringBuffer();
                            stringIndexRoute += 1;
                            parserStatus = 1;
                            continue;
                        }
                        if (!charRoute.equals(charLink)) {
                            // No match
                            segmentMatches = false;
                            break;
                        }

                        stringIndexRoute += 1;
                        stringIndexLink += 1;
                    } else if (parserStatus == 1) {
                        if (charRoute == null) {
                            // Parameter name is never closed
                            segmentMatches = false;
                            break;
                        }

                        if (charRoute == '}') {
                            parameterValue = new StringBuffer();
                            stringIndexRoute += 1;
                            parserStatus = 2;
                            continue;
                        }

                        parameterKey.append(charRoute);
                        stringIndexRoute += 1;
                    } else {
                        if (charRoute != null && charLink == null) {
                            // Link ended before the rest of the route
                            segmentMatches = false;
                            break;
                        }

                        if (charRoute == null && charLink == null) {
                            this.setArgumentListValues(argumentList, parameterKey, parameterValue);
                            segmentMatches = true;
                            break;
                        }

                        // The value ends where the route's literal text continues
                        if (charRoute != null && charRoute.equals(charLink)) {
                            this.setArgumentListValues(argumentList, parameterKey, parameterValue);
                            parserStatus = 0;
                            continue;
                        }

                        // A value extends until the link's character equals the route's next
                        // literal one, with no backtracking. Example: route "{a}-{b}" against
                        // "x-y" gives a=x and b=y, but route "{a}-z" against "x-y-z" stores a=x
                        // and then fails when 'z' meets 'y'.
                        parameterValue.append(charLink);
                        stringIndexLink += 1;
                    }
                }

                if (!segmentMatches) {
                    break;
                }

                // matched is set only after the last segment has matched.
                if (i == linkElements.size() - 1) {
                    matched = true;
                }
            }

            if (matched) {
                return new Pair<>(route, argumentList);
            }
        }

        return null;
    }
    
    /**
     * A repeated name within one route overwrites the earlier value in the map.
     */
    private void setArgumentListValues(LinkArgumentList list, StringBuffer parameterKey, StringBuffer parameterValue) {
        list.setArgument(parameterKey.toString(), parameterValue.toString());
    }

    /**
     * List.remove(Object) drops only the first empty string, so "/a/b" becomes [a, b] while
     * "/a//b" keeps one empty segment. Trailing empties are already gone because String.split
     * discards them.
     */
    private static List<String> withoutEmpty(List<String> elements) {
        List<String> without = new ArrayList<>(elements);
        without.remove("");
        return without;
    }

    /**
     * Represents a supported route.
     */
    private final static class Route {
        /**
         * Split and trimmed the same way as incoming links, so a leading slash on either side does
         * not affect matching.
         */
        final List<String> segments;
        final LinkAction action;

        private Route(String link, LinkAction action) {
            String[] parts = link.split("/");
            this.segments = withoutEmpty(Arrays.asList(parts));
            this.action = action;
        }
    }
}
