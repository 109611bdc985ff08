// Stand-in for the Play Services task failure listener.
package b5;

public interface c_2 {

    void c(Exception e);
}
