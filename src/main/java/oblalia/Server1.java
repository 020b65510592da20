package oblalia;

import java.io.Serializable;

public class Server1 implements Serializable{
  private StringBuilder player1;
  
  
  public StringBuilder getPlayer1() 
  {
     return player1;
  }

  public void setPlayer1(String firstName) 
  {
     // A null name throws NullPointerException when building the builder.
     StringBuilder strbuf = new StringBuilder(firstName);
     player1 = strbuf;
  }

  public String toString() 
  {
     StringBuilder buffer = new StringBuilder();
     // Prints "null" if never set.
     buffer.append(player1);
     buffer.append("\n");
     return buffer.toString();
  }
}
