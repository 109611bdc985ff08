// Stand-in for the scanner library's result callback: told of each code the scanner view decodes.
package d7;

public interface a_2 {

    void i(b_2 result);
}
