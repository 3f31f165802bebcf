// Part of the stand-in for the app's backend server (see StubServer.java).
package server;

/**
 * A request handler of the stand-in server. The returned value is sent as JSON
 * (a JsonNode, Map or bean), or as text/plain when it is a String (text/html when it starts with "<").
 */
@FunctionalInterface
public interface Route {
    Object handle(Request req) throws Exception;
}
