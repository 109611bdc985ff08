// Stand-in for the listener role ActivityLogCallback names (an AAR type); no member of it is called.
package widget;

public interface ResultCallback {
}
