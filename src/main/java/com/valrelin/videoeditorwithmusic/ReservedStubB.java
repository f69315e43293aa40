/*
 * Package-private class with no members.
 */
package com.valrelin.videoeditorwithmusic;

class ReservedStubB {
}
