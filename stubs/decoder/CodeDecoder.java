// Stand-in for the Aztec decoder the aztec/ reader names: hands an aztec.DetectionResult on to
// zxing's Aztec Decoder.
package decoder;

import aztec.DetectionResult;

import com.google.zxing.FormatException;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.common.DecoderResult;

public final class CodeDecoder {

    public DecoderResult decode(DetectionResult detected) throws FormatException {
        return new Decoder().decode(new AztecDetectorResult(detected.matrix, detected.points,
                detected.compact, detected.nbDataBlocks, detected.nbLayers));
    }
}
