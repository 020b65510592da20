/*
 * Holds two player names as StringBuilders plus two boolean flags, in a Serializable class so Java
 * object serialization can write it. Setters wrap each String in a new builder, while getters
 * return that same builder, so a caller's edits change the stored name. toString puts each name on
 * its own line.
 */
package oblalia;

import java.io.Serializable;

public class Person implements Serializable{
  private StringBuilder player1;
  private StringBuilder player2;
  private boolean playit;
  private boolean play1;
  
  
  public StringBuilder getPlayer1() 
  {
     return player1;
  }

  public void setPlayer1(String name) 
  {
     player1 = new StringBuilder(name);
  }

  public StringBuilder getPlayer2() 
  {
     return player2;
  }

  public void setPlayer2(String name) 
  {
    player2 = new StringBuilder(name);
  }
  public boolean getPlayIt()
  {
      return playit;
  }
  public void setPlayIt(boolean playit)
  {
      this.playit = playit;
  }
    public boolean getPlay1()
  {
      return play1;
  }
  public void setPlay1(boolean play1)
  {
      this.play1 = play1;
  }
  public String toString() 
  {
     StringBuilder buffer = new StringBuilder();
     // An unset name appends as the text null rather than failing.
     buffer.append(player1);
     buffer.append("\n");
     buffer.append(player2);
     buffer.append("\n");
     return buffer.toString();
  }
}
