/*
 * Maps link paths to actions by matching them against route patterns registered with addRoute or
 * addRoutes. Links and patterns are both split on "/" and have an empty segment removed. Routes
 * are then tried in registration order, and the first route whose segments all match wins. Inside
 * a segment, literal characters must match exactly, and a {name} placeholder captures link text
 * into a LinkArgumentList that is passed to the route's action. hasRoute only tests for a match,
 * while perform also runs the action.
 */
package ru.dalmenix.search2.utils.link_router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.core.util.Pair;

import org.quanotro.link_router.LinkArgumentList;

public class LinkRouter {
    private final ArrayList<Route> routes = new ArrayList<>();

    /**
     * ArrayList.remove(Object) drops only the first empty string, so "/a/b" gives [a, b] but
     * "/a//b" gives [a, , b]. String.split already discards trailing empty strings.
     */
    private static List<String> withoutEmpty(List<String> list) {
        final ArrayList<String> arrayList = new ArrayList<>(list);
        arrayList.remove("");
        return arrayList;
    }

    // Matches segments char by char; a {name} in the route captures link text up to the next route character.
    private Pair<Route, LinkArgumentList> parseRouteAndArguments(List<String> pathSegments) {
        for (Route route : routes) {
            final LinkArgumentList arguments = new LinkArgumentList();
            // Segment counts must be equal, so "user/{id}" never matches "user/5/edit".
            if (route.segments.size() == pathSegments.size()) {
                // A route with no segments matches only a link with none, such as "" or "/".
                boolean isRouteFound = route.segments.isEmpty();
                segments:
                for (int segmentIndex = 0; segmentIndex < route.segments.size(); segmentIndex++) {
                    final int position = 0;
                    final int name = 1;
                    final int value = 2;
                    // In position state, literal characters are compared. In name state, the
                    // placeholder name is collected up to '}'. In value state, link characters are
                    // collected for that placeholder.
                    int state = position;

                    int routeSymbolIndex = 0;
                    int linkSymbolIndex = 0;

                    StringBuffer argumentName = null;
                    StringBuffer argumentValue = null;

                    while (true) {
                        final Character routeSymbol = route.segments.get(segmentIndex).length() > routeSymbolIndex ? route.segments.get(segmentIndex).charAt(routeSymbolIndex) : null;
                        final Character linkSymbol = pathSegments.get(segmentIndex).length() > linkSymbolIndex ? pathSegments.get(segmentIndex).charAt(linkSymbolIndex) : null;
                        if (state == position) {
                            // When both ends are reached together, the segment has matched. When
                            // only one ends, the route is rejected.
                            if (routeSymbol == null && linkSymbol == null) {
                                break;
                            } else if (routeSymbol != null && linkSymbol != null) {
                                if (routeSymbol == '{') {
                                    argumentName = new StringBuffer();
                                    routeSymbolIndex++;
                                    state = name;
                                    continue;
                                } else if (!routeSymbol.equals(linkSymbol)) {
                                    // break segments leaves isRouteFound false, so the next route
                                    // is tried with a fresh argument list.
                                    break segments;
                                }
                                routeSymbolIndex++;
                                linkSymbolIndex++;
                            } else {
                                break segments;
                            }
                        } else if (state == name) {
                            if (routeSymbol == null) {
                                break segments;
                            } else if (routeSymbol == '}') {
                                argumentValue = new StringBuffer();
                                routeSymbolIndex++;
                                state = value;
                                continue;
                            }
                            argumentName.append(routeSymbol);
                            routeSymbolIndex++;
                            continue;
                        } else if (state == value) {
                            // For route "item{id}" against "item42": i, t, e and m match, {id}
                            // switches to value state, 4 and 2 are appended, and id = 42 is stored
                            // once both ends are reached.
                            if (routeSymbol != null && linkSymbol == null) {
                                break segments;
                            } else if (routeSymbol == null && linkSymbol == null) {
                                arguments.setArgument(argumentName.toString(), argumentValue.toString());
                                break;
                            } else if (routeSymbol != null && routeSymbol.equals(linkSymbol)) {
                                arguments.setArgument(argumentName.toString(), argumentValue.toString());
                                state = position;
                            } else {
                                // Once the route has ended, the value takes the rest of the link
                                // segment.
                                argumentValue.append(linkSymbol);
                                linkSymbolIndex++;
                            }
                        }
                    }
                    // This is reached only when every earlier segment finished without break
                    // segments.
                    if (segmentIndex == pathSegments.size() - 1) {
                        isRouteFound = true;
                    }
                }
                if (isRouteFound) {
                    return new Pair<>(route, arguments);
                }
            }
        }
        return null;
    }

    public void addRoute(String pattern, LinkAction linkAction) {
        routes.add(new Route(pattern, linkAction));
    }

    public void addRoutes(String[] patterns, LinkAction linkAction) {
        for (String pattern : patterns) {
            routes.add(new Route(pattern, linkAction));
        }
    }

    public boolean hasRoute(String url) {
        // A null url gives false.
        if (url == null) {
            return false;
        }
        final String[] paths = url.split("/");
        List<String> pathSegments = withoutEmpty(Arrays.asList(paths));
        return parseRouteAndArguments(pathSegments) != null;
    }

    public boolean perform(String url) {
        final String[] paths = url.split("/");
        List<String> pathSegments = withoutEmpty(Arrays.asList(paths));
        return perform(pathSegments);
    }

    private boolean perform(List<String> pathSegments) {
        // Returns true whenever a route matched, even if its action threw; the exception is only
        // printed.
        final Pair<Route, LinkArgumentList> r = parseRouteAndArguments(pathSegments);
        if (r == null) {
            return false;
        }
        try {
            r.first.action.execute(r.second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static final class Route {
        final List<String> segments;
        final LinkAction action;

        private Route(String pattern, LinkAction action) {
            // Patterns are split the same way as links, so their segments line up.
            this.segments = withoutEmpty(Arrays.asList(pattern.split("/")));
            this.action = action;
        }
    }
}
