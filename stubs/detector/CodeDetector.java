// Stand-in for the Aztec detector the aztec/ reader names: hands on to zxing's Aztec Detector and
// returns its finding as an aztec.DetectionResult.
package detector;

import aztec.DetectionResult;

import com.google.zxing.NotFoundException;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.BitMatrix;

public final class CodeDetector {

    private final Detector detector;

    public CodeDetector(BitMatrix image) {
        this.detector = new Detector(image);
    }

    public DetectionResult detect(boolean isMirror) throws NotFoundException {
        AztecDetectorResult found = detector.detect(isMirror);
        return new DetectionResult(found.getBits(), found.getPoints(), found.isCompact(),
                found.getNbDatablocks(), found.getNbLayers());
    }
}
