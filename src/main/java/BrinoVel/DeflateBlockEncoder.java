package BrinoVel;

//----------------------------------------------------------------------------
//  Movement from the internal slide buffer to the modified huffman encoding
//  compressed data buffer output. The modified huffman encoding is on
//  tables built up dynamically based on the content of the input buffer.
//----------------------------------------------------------------------------

class DeflateBlockEncoder extends HuffmanTable
{

  //----------------------------------------------------------------
  //  Constructor
  //   kind   the block kind passed on to the table.
  //   length the length of the internal slide buffer to move.
  //----------------------------------------------------------------

  public DeflateBlockEncoder(int kind,int length)
  {
    super(kind,length);
    countCodes = 0;
  }

  //----------------------------------------------------------------
  //  How many times does the code at address appear
  //   code    the code we are after.
  //   address the address we are starting at.
  //   max     The maximum number of codes we wish to find in one run.
  //----------------------------------------------------------------

  private int countRun(int code, int address, int max) 
  {
    int count = 0;
    while (address < codeLengths.length &&
           count < max &&
           codeLengths[address++] == code) count++;

    return count;
  }

  //----------------------------------------------------------------
  //  Run length encode the code lengths in codeLengths.
  //
  //  Code 16 repeats the previous length (2 extra bits),
  //  code 17 encodes a short run of zeros (3 extra bits) and
  //  code 18 a long run of zeros (7 extra bits).
  //----------------------------------------------------------------

  public void encode()
  {
    int i = 0;
    codeVal = new byte[codeLengths.length];
    codeLen = new int[codeLengths.length];
    codeExtra = new int[codeLengths.length];
    while (i < codeLengths.length)
    {
        // are we a 0 run.
        if (codeLengths[i] == 0)
        {
            int zeroRunBytes = 1 + countRun(0,i+1,137);
            if (i+zeroRunBytes == codeLengths.length)
            {
             // Last incidence of zeros.
                if (countCodes == 0) /* our "literal 0" stop code. */
                    codeVal[countCodes++] = 0;
                break;
            }

            if (zeroRunBytes >= 11)
            {
              codeExtra[countCodes] = zeroRunBytes - 11;
              codeLen[countCodes] = 7;
              codeVal[countCodes++] = 18;
              i += zeroRunBytes;
              continue;
            }
            else if (zeroRunBytes >= 3)
            {
                codeExtra[countCodes] = zeroRunBytes - 3;
                codeLen[countCodes] = 3;
                codeVal[countCodes++] = 17;
                i += zeroRunBytes;
                continue;
            }
            codeVal[countCodes++] = 0;
            i++;
            continue;
        }
        else
        {
            int runLength = 1 + countRun(codeLengths[i],i+1,6);
            codeVal[countCodes++] = codeLengths[i];
            i++;
            if (runLength >= 4)
            {
              codeExtra[countCodes] = runLength-4;
              codeLen[countCodes] = 2;
              codeVal[countCodes++] = 16;
              i += runLength - 1;
            }
        }
    }
  }

  //----------------------------------------------------------------
  //  Write the encoded data to the compressed stream using
  //  the huffman tables passed to this function.
  //
  //  output the output we are writing to.
  //  table  the huff tables that go with this data.
  //----------------------------------------------------------------

  public void writeTo(BitWriter output,
                      HuffmanTable table)
  {
    table.setOutput(output);

    for (int i = 0; i < countCodes; i++)
    {
       // write out the Huffman code to output
      table.writeCode(codeVal[i]);
      if (codeVal[i] > 15)
      {
          //write out the extra bits.
        output.writeBits(codeExtra[i],codeLen[i]); // extra bits
      }
    }
  }

  //----------------------------------------------------------------
  //  Count the frequencies of the codes into the table.
  //
  //  table the table we are writing to.
  //----------------------------------------------------------------

  public void countFrequencies(HuffmanTable table)
  {
    for (int i = 0; i < countCodes; i++)
    {
          table.frequencies[codeVal[i]]++;
    }
  }

  byte[] codeVal;
  int[] codeExtra;
  int[] codeLen;
  int countCodes = 0;
};
