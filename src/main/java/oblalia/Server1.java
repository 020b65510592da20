/*
 * Holds one address as a Serializable StringBuilder that the setter builds from a String and the
 * getter returns directly. toString gives the address plus a trailing newline.
 */
package oblalia;

import java.io.Serializable;

public class Server1 implements Serializable{
  private StringBuilder player1;
  
  
  public StringBuilder getPlayer1() 
  {
     return player1;
  }

  public void setPlayer1(String address) 
  {
     // A null address throws NullPointerException when building the builder.
     player1 = new StringBuilder(address);
  }

  public String toString() 
  {
     StringBuilder buffer = new StringBuilder();
     // An unset address appends as the text null.
     buffer.append(player1);
     buffer.append("\n");
     return buffer.toString();
  }
}
