import com.aspose.email.EmailValidator;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.ValidationResult;

// Checks each argument's syntax as one address, then reads it as an address list.
// Validation codes are those of ValidationResponseCode: 0 valid syntax, -1 syntax failed.
public class EmailExample {
    public static void main(String[] args) {
        EmailValidator validator = new EmailValidator();
        for (String argument : args) {
            System.out.println(argument);
            // validate reports through a one-element array, which it fills, instead of returning
            // the result.
            ValidationResult[] result = new ValidationResult[1];
            validator.validate(argument, 0, result); // 0: syntax only, no DNS
            System.out.println("  validation code: " + result[0].getReturnCode());
            MailAddressCollection list = new MailAddressCollection();
            RuntimeException refusal = null;
            // If add throws, the loop below still prints whatever the list holds, and the
            // exception is printed after it.
            try {
                list.add(argument);
            } catch (RuntimeException e) {
                refusal = e;
            }
            for (MailAddress address : list) {
                System.out.println("  name: \"" + address.getDisplayName() + "\"  address: " + address.getAddress());
            }
            if (refusal != null) {
                System.out.println("  refused: " + refusal.getClass().getSimpleName() + ": " + refusal.getMessage());
            }
        }
    }
}
