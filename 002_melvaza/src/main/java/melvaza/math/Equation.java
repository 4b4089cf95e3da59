package melvaza.math;

/** <b> Solution of non linear equations of one and n variables class </b>
* Numerically, the roots of a function f can be found by iterating solving
* the local quadratic approximation x_n+1 :
*
*    f(x_n+1) = f(x_n) + delta*df/dx(x_n)+((delta)^2)*d^2f/dx^2(x_n)/2, from which we deduce
*     delta = dx = x_n+1-x_n, the whole being of the order
*    delta = - f(x_n)/df/dx(x_n)
*
* the most general method is the root finding method for a given function with one variable.
*/

public class Equation
{
  /**  Numerical method of NEWTON
  * @param func : function
  * @param funcp : the derivative of function p
  *
  * @return delta
  *
  */
  public static double newton(double func, double funcp) {
    double del=0.;
    // A zero derivative gives an infinite or NaN step.
    del=-func/funcp;
    return del;
  }//End of newton()


  /**  Numerical method of HALLEY
  * @param func : function
  * @param funcp : derivative p
  * @param funcpp : the second derivative pp
  *
  * @return delta
  *
  */
  public static double halley(double func, double funcp, double funcpp) {
    double del=0.;
    // Halley step: the Newton step with f' corrected by f·f''/(2f').
    del=-func/(funcp-(0.5*func*funcpp/funcp));
    return del;
  }//End of halley()


  /**  Numerical method of LAGUERRE
  * @param func : function
  * @param funcp : derivative p
  * @param funcpp : the second derivative pp
  *
  * @return delta
  *
  */
  public static double laguerr(double func, double funcp, double funcpp) {
    double del=0.;
    double fsr=0.;
    // Laguerre step for degree n = 5: 16 = (n−1)², 20 = n(n−1), and 5 = n. abs keeps the root
    // real.
    fsr=StrictMath.abs(16.*funcp*funcp-20.*func*funcpp);
    // The sign of the root matches f', so the denominator has the larger magnitude and the step is
    // the smaller one.
    if (funcp >= 0.0)
      del=-5.*func/(funcp+StrictMath.sqrt(fsr));
    else
      del=-5.*func/(funcp-StrictMath.sqrt(fsr));
    return del;
  }//End of laguerr()
 

}//End of Class Equation();
