package com.elrerel.view

/** Space between the result summary's skills: SpacingItemDecoration2's rule. */
class SpaceItemDecoration(space: Int) : SpacingItemDecoration2(space)
