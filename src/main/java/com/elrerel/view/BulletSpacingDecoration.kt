package com.elrerel.view

/** Space between the lesson's bullet points: SpacingItemDecoration2's rule. */
class BulletSpacingDecoration(space: Int) : SpacingItemDecoration2(space)
