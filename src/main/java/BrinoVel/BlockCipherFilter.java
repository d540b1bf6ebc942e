/*
 * Pairs the cipher stream base with Blowfish tables: the constructor expands the key into 18
 * subkeys and four 256-entry S-boxes, and each process call runs Blowfish.processBlock on the
 * current block.
 */
package BrinoVel;

class BlockCipherFilter extends CipherStream {
	private int[] subkeys = new int[18];
	private int[] sbox0 = new int[256];
	private int[] sbox1 = new int[256];
	private int[] sbox2 = new int[256];
	private int[] sbox3 = new int[256];

	BlockCipherFilter(byte[] key, byte[] iv, int start, int length, int flags) {
		super(iv, 8, 8, start, length, flags);
		Blowfish.initKey(key, subkeys, sbox0, sbox1, sbox2, sbox3);
		// Both flags are set here because the key tables and the IV are fully set up once the
		// constructor finishes.
		keyReady = true;
		ivReady = true;
	}

	@Override
	protected void process() throws Exception {
			Blowfish.processBlock(block, subkeys, sbox0, sbox1, sbox2, sbox3);
	}
}
