package com;

import java.util.Comparator;

/**
 * Compares dotted OID strings number by number. Input that is not a String, or has a part that is
 * not a number, throws.
 */
public class OidCompare implements Comparator<Object> {
	
	@Override
	public int compare(Object o1, Object o2) {
	
		int r = 0;
	
		// Преобразуем объекты типа Object в String:
		String s1 = (String)o1;
		String s2 = (String)o2;
	
		// Каждый из OID-ов разбиваем на subid-ы:
		String[] a1 = s1.split("\\.");
		String[] a2 = s2.split("\\.");

		int max = 0;

			// Находим требуемую длину (максимальная длина):
			if (a1.length > a2.length)
				max = a1.length; 
			else
				max = a2.length;

		int x1 = 0;
		int x2 = 0;

		for(int i = 0; i < max; i++) {

			
			if (i >= a1.length)
				x1 = -1;
			else
				x1 = Integer.parseInt(a1[i]);
				
			if (i >= a2.length)
				x2 = -1;
			else
			    	x2 = Integer.parseInt(a2[i]);
		
			// Если имеем различный результат, то сравнили и выходим:
			r = x1 - x2;
			if (r != 0)
				break;
		}

		return r;
	}

	@Override 
	public boolean equals(Object o) {
	
	    if (o instanceof OidCompare)
	      return true;
	    else 	
		return false;
	}
}
