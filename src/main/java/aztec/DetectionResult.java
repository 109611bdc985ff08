/*
 * Final-field handoff from detection to decoding: the located symbol's bit matrix and points,
 * whether it is compact, and its data-block and layer counts, all set once at construction.
 */
package aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

public final class DetectionResult {

  public final BitMatrix matrix;
  public final ResultPoint[] points;
  public final boolean compact;
  public final int nbDataBlocks;
  public final int nbLayers;

  public DetectionResult(BitMatrix matrix,
                  ResultPoint[] points,
                  boolean compact,
                  int nbDataBlocks,
                  int nbLayers) {
    this.matrix = matrix;
    this.points = points;
    this.compact = compact;
    this.nbDataBlocks = nbDataBlocks;
    this.nbLayers = nbLayers;
  }

}
