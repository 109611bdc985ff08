// Stand-in for a material component listener (an AAR): told when its owner's state changed.
package s5;

public interface a_2 {

    void c();
}
