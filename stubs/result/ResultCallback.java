// Stand-in for the androidx ActivityResultCallback (an AAR): receives a launcher's result.
package result;

public interface ResultCallback {

    void onResult(Object result);
}
