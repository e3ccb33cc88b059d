package star.pregnancy.pregnancytracker;

import android.util.Log;

public class UnitConverter
{

	static float poundsPerKg = 2.20462f;
	static float feetPerCm = 0.0328084f;
	static float inchesPerCm = 0.393701f;
	
	/**
	 * Rounded to one decimal: 70 kg gives 154.3 lb.
	 */
	public static float kgToPounds(float kgValue)
	{
		return Math.round(poundsPerKg * kgValue * 10) / 10f;
	}
	/**
	 * 5 ft 6 in is 66 in, and 66 / 0.393701 ≈ 167.6 cm.
	 */
	public static float feetInchesToCm(int feet, int inches)
	{
		int ins=feet*12+inches;
		Log.e("ins","ins"+ins);
		Log.e("ins","-"+(ins/inchesPerCm));
		return   (ins/inchesPerCm);

	}
	
	/**
	 * Rounded to three decimals.
	 */
	public static float poundsToKg(float poundValue)
	{
		return Math.round((poundValue / poundsPerKg) * 1000) / 1000f;
		
	}
	
	/**
	 * Whole feet of the rounded inches: 170 cm is about 66.9 in, rounded 67, which gives 5.
	 */
	public static int cmToFeet(float cmValue)
	{
		return Math.round(inchesPerCm * cmValue) / 12;
	}
	
	public static int cmToInchesPart(float cmValue)
	{
		// The rounded inches left after whole feet: 170 cm gives 7, and 182.5 cm (71.85 in) gives
		// 6 ft 0 in.
		return Math.round(inchesPerCm * cmValue) % 12;
	}

}
