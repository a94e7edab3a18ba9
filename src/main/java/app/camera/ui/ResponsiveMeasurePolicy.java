package app.camera.ui;

import androidx.compose.runtime.b1_2;

import j3.p0_2;
import j3.q0_2;
import j3.r0_2;

import o4.i_2;
import o4.j;

import java.util.List;

/**
 * Measures children through the shared j measurer with fixed parameters, then places them through
 * a PlacementBlock whose mode comes from variant.
 */
public final class ResponsiveMeasurePolicy implements p0_2 {
   /**
    * 0 selects placement mode 0; every other value maps to mode 1.
    */
   public final int variant;
   public final b1_2 contentState;
   public final j measurer;
   public final i_2 measureParams;
   public final b1_2 flagState;

   public ResponsiveMeasurePolicy(b1_2 contentState, j measurer, i_2 measureParams, b1_2 flagState, int variant) {
      this.variant = variant;
      this.contentState = contentState;
      this.measurer = measurer;
      this.measureParams = measureParams;
      this.flagState = flagState;
   }

   @Override
   public final q0_2 e(r0_2 scope, List measurables, long constraints) {
      // contentState is read and its value dropped before measuring; flagState is read the same
      // way afterwards.
      this.contentState.getValue();
      // The size comes back packed in one long: e.g. 0x0000006400000032 splits into 100 from the
      // high 32 bits and 50 from the low 32 bits for scope.v.
      long size = this.measurer.f(constraints, scope.getLayoutDirection(), this.measureParams, measurables);
      this.flagState.getValue();
      // Both variants measure alike; only the placement block's mode differs.
      PlacementBlock placement = new PlacementBlock(this.measurer, measurables, this.variant == 0 ? 0 : 1);
      return scope.v((int)(size >> 32), (int)(size & 0xFFFFFFFFL), lx.t_2.a, placement);
   }
}
