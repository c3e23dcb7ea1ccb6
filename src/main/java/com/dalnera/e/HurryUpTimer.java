/*
 * Counts down the level time on the shared GameHud. Each call shows the remaining time and lowers
 * it by one. It raises a single hurry-up warning once 50 or less remain and fails the level when
 * the count is no longer positive. All of this is skipped after levelCompleted is set.
 */
package com.dalnera.e;

import com.superpj.worldmasks.newgames2016.R;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.f.b_2;

final class HurryUpTimer
  implements org.andengine.b.b.b.a_2
{
  final GameHud hud;
  boolean warned;
  
  HurryUpTimer(GameHud scene)
  {
    hud = scene;
    warned = false;
  }
  
  @Override
  public final void a(org.andengine.b.b.b.b timerHandler)
  {
    if (!hud.levelCompleted) {
      if (hud.timeLeft > 0)
      {
        // warned limits the pulse, text and sound to the first call at 50 or below.
        if ((hud.timeLeft <= 50) && (!warned))
        {
          hud.timeText.a(new org.andengine.c.a.i(new p(new org.andengine.c.a.h[] { new o(0.9F, 1.0F, 1.1F), new o(0.9F, 1.1F, 1.0F) })));
          warned = true;
          final b_2 hurryUpText = new b_2(600.0F, 450.0F, hud.game.font, hud.game.activity.getString(R.string.hurry_up), hud.vertexBufferObjectManager);
          hud.hudLayer.c(hurryUpText);
          if (hud.game.hurryUpSound != null) {
            hud.game.hurryUpSound.e();
          }
          // After a 2.0 modifier ends, its listener starts a 5.0-long 1.0-to-0.0 modifier on the
          // hurry-up text.
          hud.a(new org.andengine.c.a.c(2.0F, new org.andengine.c.a.h.a_2()
          {
            @Override
            public final void a(Object item) {}
            
            @Override
            public final void a(org.andengine.g.g.g modifier, Object item)
            {
              hurryUpText.a(new org.andengine.c.a.a_2(5.0F, 1.0F, 0.0F));
            }
          }));
        }
        hud.timeText.a(hud.game.activity.getString(R.string.time) + "\n" + hud.timeLeft);
      }
      else
      {
        hud.failLevel(true, true);
      }
      // The decrement follows the display, so a shown 1 becomes 0 and the next call fails the
      // level; it also runs after failing, so timeLeft can go negative.
      hud.timeLeft -= 1;
    }
  }
}
