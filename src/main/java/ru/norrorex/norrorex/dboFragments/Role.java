/*
 * Maps an organization role id to display text: id "1" gives the administrator texts, "2" the
 * cashier texts, and any other id a prompt to update the app.
 */
package ru.norrorex.norrorex.dboFragments;

public class Role {

    public static String idToName(String id_organization_role) {
        String name;
        // Switching on a null id throws NullPointerException.
        switch (id_organization_role) {
            case "1" : {name = "Администратор"; break;}
            case "2" : {name = "Кассир"; break;}
            default: {name = "! ОБНОВИТЕ ПРИЛОЖЕНИЕ" ; break;}
        }
        return name;
    }

    public static String roleToInfoAmount(String id_organization_role) {
        String name;
        switch (id_organization_role) {
            case "1" : {
                name = "Отражена сумма в рублях, которую НКО перечислит Вам в следующий рабочий день";
                break;
            }
            // For a cashier the text describes the rubles taken by the mobile terminal during the
            // shift, for an administrator the sum transferred on the next working day.
            case "2" : {name =
                    "Отражена сумма в рублях, принятая Вашим мобильным терминалом за рабочую смену";
                    break;
            }
            default: {name = "! ОБНОВИТЕ ПРИЛОЖЕНИЕ" ; break;}
        }
        return name;
    }
}
